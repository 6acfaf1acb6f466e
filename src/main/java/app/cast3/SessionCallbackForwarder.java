/*
 * Adapts binder session-manager callbacks to one SessionListener, passing on only sessions of a
 * chosen class. Each callback unwraps the ObjectWrapper and casts the result to CastSession2. It
 * checks the session against sessionClass, then calls the matching listener method with the
 * session cast to that class. The extra arguments are passed on unchanged.
 */
package app.cast3;

import android.os.RemoteException;

import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperUtils;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class SessionCallbackForwarder extends SessionManagerListenerStub {
    /**
     * The runtime class a session must belong to for its events to reach the listener. Events for
     * other session types are dropped.
     */
    private final Class sessionClass;
    @NotOnlyInitialized
    private final SessionListener listener;

    public SessionCallbackForwarder(SessionListener listener, Class sessionClass) {
        this.listener = listener;
        this.sessionClass = sessionClass;
    }

    @Override
    public final ObjectWrapper getCurrentSession() {
        // The returned wrapper holds the listener itself, not a session.
        return ObjectWrapperUtils.wrap(this.listener);
    }

    @Override
    public final void onSessionResumeFailed(ObjectWrapper castSession, int errorCode) throws RemoteException {
        // The unwrapped object is cast to CastSession2 right away. An object of any other type
        // would throw ClassCastException here, before the class check runs.
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        // Class.isInstance returns false for null. A missing session is therefore dropped quietly,
        // just like a session of another class.
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            // The listener is read into a local variable and null-checked, so a null listener
            // turns every callback into a no-op rather than throwing.
            if (l != null) {
                // The int is passed on unchanged. For example, an error code of 7 reaches the
                // listener as 7.
                l.onSessionResumeFailed((CastSession2) this.sessionClass.cast(castSession2), errorCode);
            }
        }
    }

    @Override
    public final void onSessionSuspended(ObjectWrapper castSession, int reason) throws RemoteException {
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            if (l != null) {
                // The suspension reason is passed on as received.
                l.onSessionSuspended((CastSession2) this.sessionClass.cast(castSession2), reason);
            }
        }
    }

    @Override
    public final void onSessionStarting(ObjectWrapper castSession) throws RemoteException {
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            if (l != null) {
                l.onSessionStarting((CastSession2) this.sessionClass.cast(castSession2));
            }
        }
    }

    @Override
    public final void onSessionStartFailed(ObjectWrapper castSession, String error) throws RemoteException {
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            if (l != null) {
                // The error string from the binder call is handed to this listener method as
                // received, including null.
                l.onSessionStarted((CastSession2) this.sessionClass.cast(castSession2), error);
            }
        }
    }

    @Override
    public final void onSessionEnded(ObjectWrapper castSession, int errorCode) throws RemoteException {
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            if (l != null) {
                l.onSessionEnded((CastSession2) this.sessionClass.cast(castSession2), errorCode);
            }
        }
    }

    @Override
    public final void onSessionResumed(ObjectWrapper castSession, boolean wasSuspended) throws RemoteException {
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            if (l != null) {
                // The boolean is forwarded unchanged alongside the cast session.
                l.onSessionResumed((CastSession2) this.sessionClass.cast(castSession2), wasSuspended);
            }
        }
    }

    @Override
    public final void onSessionResuming(ObjectWrapper castSession, String sessionId) throws RemoteException {
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            if (l != null) {
                // The session id string may be null, and it is passed on without any check.
                l.onSessionResuming((CastSession2) this.sessionClass.cast(castSession2), sessionId);
            }
        }
    }

    @Override
    public final void onSessionEnding(ObjectWrapper castSession) throws RemoteException {
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            if (l != null) {
                l.onSessionEnding((CastSession2) this.sessionClass.cast(castSession2));
            }
        }
    }

    @Override
    public final void onSessionStarted(ObjectWrapper castSession, int reason) throws RemoteException {
        CastSession2 castSession2 = (CastSession2) ObjectWrapperUtils.unwrap(castSession);
        if (this.sessionClass.isInstance(castSession2)) {
            SessionListener l = this.listener;
            if (l != null) {
                // The int reason is passed on unchanged to the listener method called here.
                l.onSessionStartFailed((CastSession2) this.sessionClass.cast(castSession2), reason);
            }
        }
    }
}
