/*
 * Singleton remote operation that casts its first argument to ConnectionlessCastClient and calls
 * disconnectDevice on the proxy from OooOoo0, then completes the task from its second argument
 * with Boolean.TRUE.
 */
package app.cast2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.OooO0o_2;

import app.cast.CastDeviceControllerProxy;

import app.cast.ConnectionlessCastClient;

import app.auth.connect.RemoteBiConsumer;

import app.tasks.TaskCompletionSource;

public final class BooleanOperation implements RemoteBiConsumer {
    public static final BooleanOperation INSTANCE = new BooleanOperation();

    private BooleanOperation() {
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        OooO0o_2 client = (ConnectionlessCastClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ((CastDeviceControllerProxy) client.OooOoo0()).disconnectDevice();
        // Skipped if disconnectDevice throws, which leaves the task incomplete.
        taskCompletionSource.setResult(Boolean.TRUE);
    }
}
