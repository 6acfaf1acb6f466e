/*
 * Binder contract for the session manager: current and pending sessions as ObjectWrappers, adding
 * and removing a SessionManagerListener, and a two-flag state notice, each call able to throw
 * RemoteException.
 */
package app.cast3;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import wrapper.ObjectWrapper;

public interface SessionManager2 extends IInterface {
    ObjectWrapper getCurrentSession() throws RemoteException;

    void addListener(@Nullable SessionManagerListener listener) throws RemoteException;

    void removeListener(SessionManagerListener listener) throws RemoteException;

    ObjectWrapper getPendingSession() throws RemoteException;

    void notifyStateChanged(boolean unusedFlag, boolean stateFlag) throws RemoteException;
}
