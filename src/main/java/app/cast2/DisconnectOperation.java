/*
 * Singleton remote operation that casts its first argument to ConnectionlessCastClient and its
 * second to TaskCompletionSource. It calls disconnect on the CastDeviceControllerProxy returned by
 * OooOoo0, then completes the task with a null result.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.OooO0o_2;

import app.cast.CastDeviceControllerProxy;

import app.cast.ConnectionlessCastClient;

import app.auth.connect.RemoteBiConsumer;

import app.tasks.TaskCompletionSource;

public final class DisconnectOperation implements RemoteBiConsumer {
    public static final DisconnectOperation INSTANCE = new DisconnectOperation();

    private DisconnectOperation() {
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // Wrong argument types fail here with ClassCastException before any remote call is made.
        OooO0o_2 client = (ConnectionlessCastClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ((CastDeviceControllerProxy) client.OooOoo0()).disconnect();
        // Reached only if disconnect returns; a RemoteException leaves the task unset.
        taskCompletionSource.setResult(null);
    }
}
