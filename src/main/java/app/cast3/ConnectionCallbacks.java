/*
 * Bridges connection status callbacks to the owning CastSession's remote session object. Each
 * callback does nothing when that remote session is null. RemoteException from the remote side is
 * caught and logged at debug level instead of being rethrown.
 */
package app.cast3;

import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

import app.cast2.StatusCallbackBase;

final class ConnectionCallbacks extends StatusCallbackBase {
    /**
     * The session whose remote session and media client are read on every callback. Both are
     * looked up again at each use rather than cached.
     */
    final CastSession owner;

    ConnectionCallbacks(CastSession castSession, SessionConstants constants) {
        this.owner = castSession;
    }

    @Override
    public final void onConnected() {
        // The media client is told first, and only if it exists. Then the remote session gets
        // onInfoChanged with a null argument.
        if (CastSession.getRemoteSession(this.owner) != null) {
            try {
                if (CastSession.getMediaClient(this.owner) != null) {
                    CastSession.getMediaClient(this.owner).onConnected();
                }
                CastSession.getRemoteSession(this.owner).onInfoChanged(null);
            } catch (RemoteException remoteException) {
                CastSession.getLogger().debugWithThrowable(remoteException, "Unable to call %s on %s.", "onConnected", CastStatusListener.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionFailed(int connectionError) {
        if (CastSession.getRemoteSession(this.owner) != null) {
            try {
                // The raw int error code is wrapped in a ConnectionResult before it is sent.
                CastSession.getRemoteSession(this.owner).onConnectionFailed(new ConnectionResult(connectionError));
            } catch (RemoteException remoteException) {
                CastSession.getLogger().debugWithThrowable(remoteException, "Unable to call %s on %s.", "onConnectionFailed", CastStatusListener.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onStatus(int error) {
        if (CastSession.getRemoteSession(this.owner) != null) {
            try {
                // The int is passed on unchanged to the remote session's onError.
                CastSession.getRemoteSession(this.owner).onError(error);
            } catch (RemoteException remoteException) {
                CastSession.getLogger().debugWithThrowable(remoteException, "Unable to call %s on %s.", "onConnectionSuspended", CastStatusListener.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onRequestFailed(int connectionError) {
        if (CastSession.getRemoteSession(this.owner) != null) {
            try {
                // Handled the same way as onConnectionFailed: the code is wrapped in a
                // ConnectionResult and sent to the same remote method.
                CastSession.getRemoteSession(this.owner).onConnectionFailed(new ConnectionResult(connectionError));
            } catch (RemoteException remoteException) {
                CastSession.getLogger().debugWithThrowable(remoteException, "Unable to call %s on %s.", "onDisconnected", CastStatusListener.class.getSimpleName());
            }
        }
    }
}
