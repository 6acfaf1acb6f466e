/*
 * Runs one cast session's link to a receiver device. On start or resume, acquireConnection reads
 * the device from the bundle, builds a client whose extras carry notification and follow-session
 * flags, and connects it. handleConnectResult then either builds a RemoteMediaClient and reports
 * the application as connected, or sends a status code to the remote listener. endSession clears
 * the client, device, media client and connection result. The static accessors let package code
 * outside an instance read this state, and the public getters and mute methods must run on the
 * main thread.
 */
package app.cast3;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.OooO00o_2;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.FeatureGatedOperation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.OooOO0_2;
import com.google.android.gms.internal.cast.o0OO00O_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import app.auth.connect.RemoteBiConsumer;
import app.cast.CastClientImpl;
import app.cast.CastLogger;
import app.cast.MediaChannel;

import cast.image.SessionListener;

import app.tasks.TaskCompletionSource;
import app.tasks.Task;

import org.checkerframework.dataflow.qual.Pure;

public class CastSession extends CastSession2 {
    private static final CastLogger log = new CastLogger("CastSession");
    /**
     * Raw set of OooO0o_2 listeners; it is changed only through addListener and removeListener,
     * and onEnding iterates over a copy of it.
     */
    private final Set listeners = new HashSet();
    private final Context context;
    @Nullable
    private final CastStatusListener remoteSession2;
    private final SessionListener sessionListener;
    private final InstanceHolder sessionFactory;
    @Nullable
    private CastDevice castDevice;
    @Nullable
    private com.google.android.gms.cast.o000O000_2 client;
    @Nullable
    private OooO00o_2.OooO00o_3 connectionResult;
    @Nullable
    private RemoteMediaClient mediaClient;
    private final o0OO00O_2 sessionStorage;
    private final CastOptions castOptions;

    public CastSession(Context context, String sessionId, @Nullable String category, CastOptions options, o0OO00O_2 storage, SessionListener listener) {
        super(context, sessionId, category);
        InstanceHolder factory = InstanceHolder.INSTANCE;

        // Keeps the application context rather than the caller's, so the session does not hold on
        // to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.castOptions = options;
        this.sessionStorage = storage;
        this.sessionListener = listener;
        this.sessionFactory = factory;
        // Built from the options, the superclass's wrapped object and an adapter that wraps this
        // session.
        remoteSession2 = OooOO0_2.OooO0O0(context, options, getWrappedObject(), new SessionProxyAdapter(this, null));
    }

    static RemoteMediaClient getMediaClient(CastSession session) {
        return session.mediaClient;
    }

    static com.google.android.gms.cast.o000O000_2 getClient(CastSession session) {
        return session.client;
    }

    static CastStatusListener getRemoteSession(CastSession session) {
        return session.remoteSession2;
    }

    static Set getListeners(CastSession session) {
        return session.listeners;
    }

    static CastLogger getLogger() {
        return log;
    }

    /**
     * The listener hears the error first, while the client, device and media client are still set;
     * after that each is released (the media client is detached by passing null) and the field is
     * cleared.
     */
    static void endSession(CastSession session, int error) {
        session.sessionListener.onSessionEnded(error);

        if (session.client != null) {
            session.client.OooO0OO();
            session.client = null;
        }

        session.castDevice = null;

        if (session.mediaClient != null) {
            session.mediaClient.OooooOO(null);
            session.mediaClient = null;
        }

        session.connectionResult = null;
    }

    /**
     * The error argument is a method name used only in log messages such as "%s() -> success
     * result". A successful task whose status is present and passes OooOoO0 takes the success
     * path. A present failing status sends its OooOOo code. An ApiException sends its status code.
     * Any other outcome, including a success with no status at all, falls through to 2476.
     */
    static void handleConnectResult(CastSession session, String error, Task task) {
        if (session.remoteSession2 == null) {
            return;
        }

        try {
            int status;

            if (task.isSuccessful()) {
                OooO00o_2.OooO00o_3 result = (OooO00o_2.OooO00o_3) task.getResult();
                session.connectionResult = result;

                // When OooOO0o() is null, neither branch returns, so control reaches the fallback
                // code below.
                if (result.OooOO0o() == null || !result.OooOO0o().OooOoO0()) {
                    if (result.OooOO0o() != null) {
                        log.debug("%s() -> failure result", error);
                        status = result.OooOO0o().OooOOo();

                        session.remoteSession2.onStatusChanged(status);
                        return;
                    }
                } else {
                    log.debug("%s() -> success result", error);

                    // The new media client is attached to the current client and started before it
                    // reaches the listener.
                    MediaChannel channel = new MediaChannel(null);
                    session.mediaClient = new RemoteMediaClient(channel);
                    session.mediaClient.OooooOO(session.client);
                    session.mediaClient.Ooooo0o();

                    // getCastDevice checks for the main thread, so this path must run on the main
                    // thread.
                    session.sessionListener.onSessionConnected(session.mediaClient, session.getCastDevice());
                    // checkNotNull throws NullPointerException when the metadata or OooOOO0 is
                    // missing, and the RemoteException catch below does not handle that exception.
                    session.remoteSession2.onApplicationConnected(Preconditions.checkNotNull(result.OooO0oo()), result.OooO0O0(),
                            Preconditions.checkNotNull(result.OooOOO0()), result.OooO00o());
                    return;
                }
            } else {
                Exception e = task.getException();
                if (e instanceof ApiException) {
                    status = ((ApiException) e).getStatusCode();
                    session.remoteSession2.onStatusChanged(status);
                    return;
                }
            }

            // Fallback status used when neither a result status nor an ApiException code is
            // available.
            status = 2476;
            session.remoteSession2.onStatusChanged(status);
        } catch (RemoteException e) {
            log.debugWithThrowable(e, "Unable to call %s on %s.", "methods", CastStatusListener.class.getSimpleName());
        }
    }

    /**
     * With no device in the bundle, the session reports failure with 2153 when resuming or 2151
     * when starting, and creates no client.
     */
    private final void acquireConnection(@Nullable Bundle bundle) {
        castDevice = CastDevice.getFromBundle(bundle);
        if (castDevice == null) {
            if (isResuming()) {
                notifyFailedToResume(2153);
            } else {
                notifyFailedToStart(2151);
            }

            return;
        }

        // Any earlier client is disconnected before it is replaced, so at most one client is held
        // at a time.
        if (client != null) {
            client.OooO0OO();
            client = null;
        }

        log.debug("Acquiring a connection to Google Play Services for %s", castDevice);

        CastDevice device2 = Preconditions.checkNotNull(castDevice);

        Bundle extras = new Bundle();
        // When there are no cast options, there are no media options, and both notification flags
        // below become false.
        CastMediaOptions mediaOptions = castOptions == null ? null : castOptions.OooOOOo();
        NotificationOptions notificationOptions =
                mediaOptions == null ? null : mediaOptions.OooOo0o();
        // The remote-control flag needs media options whose OooOoO0 is true, while the framework
        // flag only needs notification options to be present.
        boolean useRemoteControlNotification = mediaOptions != null && mediaOptions.OooOoO0();
        boolean useCastFrameworkNotification = notificationOptions != null;
        extras.putBoolean(
                "com.google.android.gms.cast.EXTRA_CAST_FRAMEWORK_NOTIFICATION_ENABLED",
                useCastFrameworkNotification);
        extras.putBoolean(
                "com.google.android.gms.cast.EXTRA_CAST_REMOTE_CONTROL_NOTIFICATION_ENABLED",
                useRemoteControlNotification);
        extras.putBoolean(
                "com.google.android.gms.cast.EXTRA_CAST_ALWAYS_FOLLOW_SESSION_ENABLED",
                sessionStorage.o0000o0o());

        OooO00o_2.OooO0OO_2.Builder builder =
                new OooO00o_2.OooO0OO_2.Builder(device2, new CastListenerBroadcaster(this, null));
        builder.setExtras(extras);
        OooO00o_2.OooO0OO_2 config = builder.OooO00o();

        // The client gets its callbacks and is stored in the field before OooO0o is called, so
        // handleConnectResult, which attaches session.client, sees this instance.
        com.google.android.gms.cast.o000O000_2 newClient = OooO00o_2.OooO00o(context, config);
        newClient.OooOO0(new ConnectionCallbacks(this, null));
        client = newClient;
        newClient.OooO0o();
    }

    /**
     * Only records the device; the connection is made in onStarted.
     */
    @Override
    protected void onSessionStarted(@Nullable Bundle bundle) {
        castDevice = CastDevice.getFromBundle(bundle);
    }

    @Override
    protected void onConnectionChanged(boolean connected) {
        // When no remote listener exists, this does nothing, and notifySessionEnded is not called
        // either.
        if (remoteSession2 != null) {
            try {
                remoteSession2.onSessionState(connected, 0);
            } catch (RemoteException e) {
                log.debugWithThrowable(e, "Unable to call %s on %s.", "disconnectFromDevice", CastStatusListener.class.getSimpleName());
            }
            notifySessionEnded(0);
        }
    }

    @Override
    public long getSessionDuration() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Returns 0 when there is no media client; otherwise it returns OooOOO minus OooO0oO, so
        // 60000 and 15000 give 45000.
        return mediaClient == null ? 0L : (mediaClient.OooOOO() - mediaClient.OooO0oO());
    }

    @Override
    protected void onResumed(@Nullable Bundle bundle) {
        // Like onSessionStarted, this only records the device, without connecting.
        castDevice = CastDevice.getFromBundle(bundle);
    }

    @Override
    protected void onStarted(@Nullable Bundle bundle) {
        acquireConnection(bundle);
    }

    @Override
    protected void onResuming(@Nullable Bundle bundle) {
        acquireConnection(bundle);
    }

    @Override
    protected final void onEnding(@Nullable Bundle bundle) {
        CastDevice device = CastDevice.getFromBundle(bundle);

        // A missing device, or one equal to the current one, leaves the state unchanged.
        if (device == null || device.equals(castDevice)) {
            return;
        }

        // The name counts as changed only if the new name is non-empty and there was no previous
        // device or the names differ. Old "A" and new "B" count as changed. A new empty name
        // counts as unchanged, but the device is still replaced and no one is told.
        boolean nameChanged =
                !TextUtils.isEmpty(device.OooOOo())
                        && (castDevice == null
                        || !TextUtils.equals(castDevice.OooOOo(), device.OooOOo()));
        castDevice = device;
        log.debug(
                "update to device (%s) with name %s",
                device, nameChanged ? "changed" : "unchanged");

        if (nameChanged && castDevice != null) {
            if (sessionListener != null) {
                sessionListener.onDeviceChanged(castDevice);
            }

            // Iterates over a copy, so a listener that adds or removes listeners during OooO0o0
            // does not break the loop.
            for (Object listener : new HashSet<>(listeners)) {
                ((OooO00o_2.OooO0o_2) listener).OooO0o0();
            }
        }
    }

    /**
     * A null listener is ignored, and because the set is a HashSet, adding the same listener twice
     * keeps one entry.
     */
    public void addListener(@NonNull OooO00o_2.OooO0o_2 listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Nullable
    public RemoteMediaClient getRemoteMediaClient() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return mediaClient;
    }

    @Pure
    @Nullable
    public CastDevice getCastDevice() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return castDevice;
    }

    public boolean isMute() throws IllegalStateException {
        Preconditions.checkMainThread("Must be called from the main thread.");
        com.google.android.gms.cast.o000O000_2 client = this.client;
        // Returns false whenever there is no client or OooO0oo is false, so this never throws for
        // a missing connection.
        return client != null && client.OooO0oo() && client.OooO();
    }

    public void setMute(boolean muted) throws IOException, IllegalStateException {
        Preconditions.checkMainThread("Must be called from the main thread.");
        // Without a ready client the call does nothing and throws nothing. Otherwise the mute
        // change is sent as a feature-gated operation carrying version 8412.
        if (client != null && client.OooO0oo()) {
            FeatureGatedOperation.Builder builder = FeatureGatedOperation.newBuilder();
            com.google.android.gms.cast.CastClient castClient = (com.google.android.gms.cast.CastClient) client;
            castClient.OooOOo(builder.setExecute(
                            (RemoteBiConsumer<app.cast.ConnectionlessCastClient, TaskCompletionSource>) (connectionlessCastClient, task) -> castClient.setMute(muted, connectionlessCastClient, task))
                            .setFeatureVersion(8412).build());
        }
    }

    public void removeListener(@NonNull OooO00o_2.OooO0o_2 listener) {
        Preconditions.checkMainThread("Must be called from the main thread.");
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Reads the same storage flag that acquireConnection puts into the client extras.
     */
    public final boolean isAlwaysFollowSession() {
        return sessionStorage.o0000o0o();
    }
}
