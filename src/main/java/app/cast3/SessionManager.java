/*
 * Wraps the remote session manager of the cast context. addSessionListener registers a
 * SessionCallbackForwarder with the service and records it in registrations, so
 * removeSessionListener can hand the same forwarder back to it. All public methods must be called
 * on the main thread, and a RemoteException is logged and swallowed, giving null or doing nothing.
 */
package app.cast3;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.cast.CastLogger;
import wrapper.ObjectWrapperUtils;

/** The sessions of the cast context: the current one, ending it, and listeners of their changes. */
public class SessionManager {
    private static final CastLogger LOG = new CastLogger("SessionManager");

    private final SessionManager2 service;
    /**
     * The same listener may be added more than once, or for several session classes; each add
     * makes its own entry.
     */
    private final List<Registration> registrations = new ArrayList<>();

    SessionManager(SessionManager2 service) {
        this.service = service;
    }

    public <T extends CastSession2> void addSessionListener(@NonNull SessionListener<T> listener, @NonNull Class<T> sessionClass) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(sessionClass);
        Preconditions.checkMainThread("Must be called from the main thread.");
        SessionCallbackForwarder forwarder = new SessionCallbackForwarder(listener, sessionClass);
        try {
            service.addListener(forwarder);
            // Recorded only after the remote add succeeds, so a failed add leaves nothing to
            // remove.
            registrations.add(new Registration(listener, sessionClass, forwarder));
        } catch (RemoteException e) {
            LOG.debugWithThrowable(e, "Unable to call %s on %s.", "addSessionManagerListener", SessionManager2.class.getSimpleName());
        }
    }

    public <T extends CastSession2> void removeSessionListener(@NonNull SessionListener<T> listener, @NonNull Class<T> sessionClass) {
        Preconditions.checkNotNull(sessionClass);
        Preconditions.checkMainThread("Must be called from the main thread.");
        // A null listener returns quietly here, although addSessionListener rejects it.
        if (listener == null) {
            return;
        }
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            // Matches by identity on both listener and class, and removes every match: a listener
            // added twice for one class loses both entries.
            if (registration.listener == listener && registration.sessionClass == sessionClass) {
                // The entry leaves the list before the remote call, so it is gone even if removal
                // on the service fails.
                it.remove();
                try {
                    service.removeListener(registration.forwarder);
                } catch (RemoteException e) {
                    LOG.debugWithThrowable(e, "Unable to call %s on %s.", "removeSessionManagerListener", SessionManager2.class.getSimpleName());
                }
            }
        }
    }

    /** The current Cast session, or null. */
    @Nullable
    public CastSession getCurrentSession() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        try {
            Object session = ObjectWrapperUtils.unwrap(service.getCurrentSession());
            // Anything unwrapped that is not a CastSession, including null, gives null.
            return session instanceof CastSession ? (CastSession) session : null;
        } catch (RemoteException e) {
            LOG.debugWithThrowable(e, "Unable to call %s on %s.", "getWrappedCurrentSession", SessionManager2.class.getSimpleName());
            return null;
        }
    }

    /** Ends the current session; stopCasting also stops the receiver application. */
    public void endCurrentSession(boolean stopCasting) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        try {
            service.notifyStateChanged(true, stopCasting);
        } catch (RemoteException e) {
            LOG.debugWithThrowable(e, "Unable to call %s on %s.", "endCurrentSession", SessionManager2.class.getSimpleName());
        }
    }

    /**
     * Keeps the forwarder that was given to the service, since removal needs that same object.
     */
    private static final class Registration {
        final SessionListener<?> listener;
        final Class<?> sessionClass;
        final SessionCallbackForwarder forwarder;

        Registration(SessionListener<?> listener, Class<?> sessionClass, SessionCallbackForwarder forwarder) {
            this.listener = listener;
            this.sessionClass = sessionClass;
            this.forwarder = forwarder;
        }
    }
}
