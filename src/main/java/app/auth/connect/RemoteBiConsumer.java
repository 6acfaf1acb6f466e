/*
 * Two-argument callback whose accept may throw RemoteException to its caller.
 */
package app.auth.connect;

import android.os.RemoteException;

import androidx.annotation.NonNull;

public interface RemoteBiConsumer<T, U> {
    void accept(@NonNull T t, @NonNull U u) throws RemoteException;
}
