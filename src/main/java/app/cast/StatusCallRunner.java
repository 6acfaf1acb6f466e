/*
 * Runs one remote call on a connected CastClient. It builds a GetSessionStateCallback around the
 * task completion source, so the reply Bundle becomes the task result, and then calls
 * updateCallbacks on the client's CastService with the stored names. The api client and names come
 * from the constructor, and the client and completion source arrive in accept.
 */
package app.cast;

import android.os.RemoteException;

import app.auth.connect.RemoteBiConsumer;
import app.tasks.TaskCompletionSource;

public final class StatusCallRunner implements RemoteBiConsumer {

    public final CastApiClient client;
    public final String[] names;

    public StatusCallRunner(CastApiClient client, String[] names) {
        this.client = client;
        this.names = names;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        CastApiClient apiClient = this.client;
        String[] requestedNames = this.names;
        com.google.android.gms.common.internal.OooO0o_2 castClient = (CastClient) remoteClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        GetSessionStateCallback callback = new GetSessionStateCallback(apiClient, taskCompletionSource);
        // If OooOoo0 returns something that is not a CastService, this cast throws
        // ClassCastException and updateCallbacks is never reached.
        CastService service = (CastService) castClient.OooOoo0();
        service.updateCallbacks(callback, requestedNames);
    }
}
