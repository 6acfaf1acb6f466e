/*
 * Callback that, on either of its two overridden events, logs through the client's logger,
 * releases the client's virtual display and then completes the task with a fixed Status. Methods
 * not overridden here still throw UnsupportedOperationException from UnsupportedCallbacks.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.auth.connect.TaskCompletion;

import app.tasks.TaskCompletionSource;

final class StatusCallback extends UnsupportedCallbacks {
    final CastRemoteDisplayClient client;
    final TaskCompletionSource callback;

    StatusCallback(CastRemoteDisplayClient CastRemoteDisplayClient, TaskCompletionSource taskCompletionSource) {
        super(null);
        this.client = CastRemoteDisplayClient;
        this.callback = taskCompletionSource;
    }

    @Override
    public final void OooO0OO() throws RemoteException {
        CastRemoteDisplayClient.getLogger(this.client).debug("onDisconnected", new Object[0]);
        CastRemoteDisplayClient.releaseVirtualDisplay(this.client);
        // This path uses Status.OooOOo0, while the error path below uses Status.OooOOoo.
        TaskCompletion.setVoidResult(Status.OooOOo0, this.callback);
    }

    @Override
    public final void OooOO0O(int i) throws RemoteException {
        CastRemoteDisplayClient.getLogger(this.client).debug("onError: %d", Integer.valueOf(i));
        CastRemoteDisplayClient.releaseVirtualDisplay(this.client);
        TaskCompletion.setVoidResult(Status.OooOOoo, this.callback);
    }
}
