/*
 * Binder contract for one session: connected, connecting and resuming state, start type and client
 * version, the wrapped session object, and failed-start, failed-resume and ended notices carrying
 * a status code.
 */
package app.cast3;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface SessionInterface extends IInterface {
    int getSessionStartType() throws RemoteException;

    void notifyFailedToResume(int statusCode) throws RemoteException;

    void notifyFailedToStart(int statusCode) throws RemoteException;

    boolean isConnecting() throws RemoteException;

    boolean isResuming() throws RemoteException;

    void notifySessionEnded(int statusCode) throws RemoteException;

    int getClientVersion() throws RemoteException;

    ObjectWrapper getWrappedObject() throws RemoteException;

    boolean isConnected() throws RemoteException;
}
