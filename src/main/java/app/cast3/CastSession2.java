/*
 * Base class for a cast session that forwards status queries and failure notices to a remote
 * session interface obtained once at construction. Each public query first insists on the main
 * thread. It then returns false, 0 or null when there is no remote session or when the remote call
 * throws RemoteException, logging the failure instead of propagating it. The protected notify
 * methods follow the same pattern without the thread check. Subclasses supply the lifecycle hooks,
 * some abstract and some empty by default.
 */
package app.cast3;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.OooOO0_2;

import app.cast.CastLogger;

import wrapper.ObjectWrapper;

public abstract class CastSession2 {

    private static final CastLogger LOG = new CastLogger("Session");

    /**
     * Stub handed to the remote side at construction; it exists before remoteSession is assigned
     * because field initializers run before the constructor body.
     */
    private final SessionStub2 stub = new SessionStub2(this, null);

    @Nullable
    private final SessionInterface remoteSession;

    protected CastSession2(@NonNull Context ctx, @NonNull String namespace, @Nullable String sessionId) {
        this.remoteSession = OooOO0_2.OooO0Oo(ctx, namespace, sessionId, stub);
    }

    protected void onSessionStarted(@Nullable Bundle bundle) {
    }

    protected abstract void onConnectionChanged(boolean connected);

    public long getSessionDuration() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return 0;
    }

    public boolean isConnected() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if(this.remoteSession == null) {
            return false;
        } else {
            try {
                return this.remoteSession.isConnected();
            } catch (RemoteException e) {
                // A RemoteException is logged at debug level with the method and interface names
                // and read as not connected, so callers never see the exception.
                LOG.debugWithThrowable(e, "Unable to call %s on %s.", new Object[]{"isConnected", SessionInterface.class.getSimpleName()});
                return false;
            }
        }
    }

    public boolean isConnecting() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if(this.remoteSession == null) {
            return false;
        } else {
            try {
                return this.remoteSession.isConnecting();
            } catch (RemoteException e) {
                LOG.debugWithThrowable(e, "Unable to call %s on %s.", new Object[]{"isConnecting", SessionInterface.class.getSimpleName()});
                return false;
            }
        }
    }

    /**
     * Unlike the queries, the notify methods skip the main-thread check and do nothing when there
     * is no remote session.
     */
    protected final void notifyFailedToResume(int statusCode) {
        if(this.remoteSession != null) {
            try {
                this.remoteSession.notifyFailedToResume(statusCode);
            } catch (RemoteException e) {
                LOG.debugWithThrowable(e, "Unable to call %s on %s.", new Object[]{"notifyFailedToResumeSession", SessionInterface.class.getSimpleName()});
            }

        }
    }

    public boolean isResuming() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if(this.remoteSession == null) {
            return false;
        } else {
            try {
                return this.remoteSession.isResuming();
            } catch (RemoteException e) {
                LOG.debugWithThrowable(e, "Unable to call %s on %s.", new Object[]{"isResuming", SessionInterface.class.getSimpleName()});
                return false;
            }
        }
    }

    protected final void notifyFailedToStart(int statusCode) {
        if(this.remoteSession != null) {
            try {
                this.remoteSession.notifyFailedToStart(statusCode);
            } catch (RemoteException e) {
                LOG.debugWithThrowable(e, "Unable to call %s on %s.", new Object[]{"notifyFailedToStartSession", SessionInterface.class.getSimpleName()});
            }

        }
    }

    protected final void notifySessionEnded(int statusCode) {
        if(this.remoteSession != null) {
            try {
                this.remoteSession.notifySessionEnded(statusCode);
            } catch (RemoteException e) {
                LOG.debugWithThrowable(e, "Unable to call %s on %s.", new Object[]{"notifySessionEnded", SessionInterface.class.getSimpleName()});
            }

        }
    }

    protected void onResumed(@Nullable Bundle bundle) {
    }

    protected abstract void onStarted(@Nullable Bundle bundle);

    protected abstract void onResuming(@Nullable Bundle bundle);

    public final int getSessionStartType() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if(this.remoteSession != null) {
            try {
                // The start type is only asked for when the remote side reports a client version
                // of at least 211100000; for a lower version, a missing session or a
                // RemoteException the method falls through to 0.
                if(this.remoteSession.getClientVersion() >= 211100000) {
                    return this.remoteSession.getSessionStartType();
                }
            } catch (RemoteException e) {
                LOG.debugWithThrowable(e, "Unable to call %s on %s.", new Object[]{"getSessionStartType", SessionInterface.class.getSimpleName()});
            }
        }

        return 0;
    }

    protected void onEnding(@Nullable Bundle bundle) {
    }

    @Nullable
    public final ObjectWrapper getWrappedObject() {
        if(this.remoteSession != null) {
            try {
                return this.remoteSession.getWrappedObject();
            } catch (RemoteException e) {
                LOG.debugWithThrowable(e, "Unable to call %s on %s.", new Object[]{"getWrappedObject", SessionInterface.class.getSimpleName()});
            }
        }
        return null;
    }
}
