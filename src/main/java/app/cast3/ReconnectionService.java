/*
 * Binder contract mirroring service lifecycle calls: start, stop, bind with an intent returning an
 * optional binder, and onStartCommand returning an int result.
 */
package app.cast3;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface ReconnectionService extends IInterface {
    void start() throws RemoteException;

    void stop() throws RemoteException;

    @Nullable
    IBinder onBind(Intent intent) throws RemoteException;

    int onStartCommand(Intent intent, int flags, int startId) throws RemoteException;
}
