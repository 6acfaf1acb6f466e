/*
 * Binder callback contract a session manager uses to report lifecycle events for a session passed
 * as an ObjectWrapper. Unlike SessionListener, start failure and resuming carry a String, while
 * started, resume failure, end and suspend carry an int. getCurrentSession lets the caller ask for
 * a session back.
 */
package app.cast3;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface SessionManagerListener extends IInterface {
    void onSessionResumed(ObjectWrapper session, boolean wasSuspended) throws RemoteException;

    void onSessionResuming(ObjectWrapper session, String text) throws RemoteException;

    void onSessionStarting(ObjectWrapper session) throws RemoteException;

    void onSessionStarted(ObjectWrapper session, int statusCode) throws RemoteException;

    void onSessionEnding(ObjectWrapper session) throws RemoteException;

    void onSessionStartFailed(ObjectWrapper session, String text) throws RemoteException;

    ObjectWrapper getCurrentSession() throws RemoteException;

    void onSessionResumeFailed(ObjectWrapper session, int statusCode) throws RemoteException;

    void onSessionEnded(ObjectWrapper session, int statusCode) throws RemoteException;

    void onSessionSuspended(ObjectWrapper session, int statusCode) throws RemoteException;
}
