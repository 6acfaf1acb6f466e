/*
 * Runs the start-display step for a CastRemoteDisplayClient. accept casts its two untyped
 * arguments to the service-side client and the TaskCompletionSource, wraps the source in a
 * StatusCallback tied to the same display client, and passes that callback to a call on the
 * client's service interface, which can throw RemoteException.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.OooO0o_2;
import com.google.android.gms.internal.cast.o00O0O0O_2;
import com.google.android.gms.internal.cast.oo00o_2;

import app.auth.connect.RemoteBiConsumer;

import app.tasks.TaskCompletionSource;

public final class StartDisplayCallback implements RemoteBiConsumer {
    public final CastRemoteDisplayClient client;

    public StartDisplayCallback(CastRemoteDisplayClient castRemoteDisplayClient) {
        this.client = castRemoteDisplayClient;
    }

    @Override // app.auth.connect.RemoteBiConsumer
    public final void accept(Object object, Object obj) throws RemoteException {
        CastRemoteDisplayClient castRemoteDisplayClient = this.client;
        // A ClassCastException is thrown here if the caller passes arguments of other types.
        OooO0o_2 baseClient = (oo00o_2) object;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj;
        StatusCallback statusCallback = new StatusCallback(castRemoteDisplayClient, taskCompletionSource);
        ((o00O0O0O_2) baseClient.OooOoo0()).o0000o0O(statusCallback);
    }
}
