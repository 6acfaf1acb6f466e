/*
 * Runs one remote call on a connected CastClient. It wraps the task completion source in a
 * GetApplicationStatusCallback, which resolves the task with the reply Bundle, and then calls
 * removeCallbacks on the client's CastService with the stored names. The runner is built first
 * with the api client and names, and accept runs later with the client and completion source.
 */
package app.cast;

import android.os.RemoteException;

import app.auth.connect.RemoteBiConsumer;
import app.tasks.TaskCompletionSource;

public final class ConnectCallRunner implements RemoteBiConsumer {

    public final CastApiClient client;
    public final String[] names;

    public ConnectCallRunner(CastApiClient client, String[] names) {
        this.client = client;
        this.names = names;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        CastApiClient apiClient = this.client;
        String[] requestedNames = this.names;
        com.google.android.gms.common.internal.OooO0o_2 castClient = (CastClient) remoteClient;
        // accept takes untyped arguments, so these casts fix what callers must pass: a CastClient
        // and a TaskCompletionSource, or a ClassCastException is thrown.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        GetApplicationStatusCallback callback = new GetApplicationStatusCallback(apiClient, taskCompletionSource);
        // The object returned by OooOoo0 must be a CastService, or this cast throws
        // ClassCastException before any remote call is made.
        CastService service = (CastService) castClient.OooOoo0();
        service.removeCallbacks(callback, requestedNames);
    }
}
