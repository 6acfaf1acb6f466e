/*
 * Binder contract reporting availability, a namespace, and a wrapped session looked up by an
 * optional session id.
 */
package app.cast3;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import wrapper.ObjectWrapper;

public interface SessionLookup extends IInterface {
    boolean isAvailable() throws RemoteException;

    @Nullable
    ObjectWrapper lookupSession(@Nullable String sessionId) throws RemoteException;

    String getNamespace() throws RemoteException;
}
