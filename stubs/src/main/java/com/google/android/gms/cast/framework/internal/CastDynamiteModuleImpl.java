// Stand-in for the Cast module of Google Play services (a host, which is not rebuilt). It runs in
// the app's process, with no network: the cast context offers the stand-in TV (StubCastDevice) as
// a media route, starts a session on the route the user picks, asks the app's session to connect
// to the device and launch the receiver, and tells the app's session listeners how it went.
package com.google.android.gms.cast.framework.internal;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.OooOO0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cast3.AppVisibilityListener;
import app.cast3.CastContext2;
import app.cast3.CastStatusListener;
import app.cast3.DiscoveryManager;
import app.cast3.SessionInterface;
import app.cast3.SessionManager2;
import app.cast3.SessionManagerListener;
import app.cast3.SessionProxy2;
import cast.image.FetchBitmapService;
import cast.image.ProgressPublisher;
import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperUtils;

/**
 * Each newCastContextImpl call builds a Manager that adds a media route for StubCastDevice.DEVICE
 * under every session provider's category and waits for that route to be selected. Selecting it
 * calls the category's provider binder, which is expected to come back through newSessionImpl. The
 * new session then becomes current and is started through its proxy binder. newCastSessionImpl
 * ties that session to the app's connection, whose callbacks launch the receiver and report
 * connection, failure and end to the listeners through notifyListeners.
 */
public final class CastDynamiteModuleImpl implements OooOO0_2.Module {
    private static final String SESSION_PROXY = "com.google.android.gms.cast.framework.ISessionProxy";
    private static final String SESSION_PROVIDER = "com.google.android.gms.cast.framework.ISessionProvider";
    private static final String MANAGER_LISTENER = "com.google.android.gms.cast.framework.ISessionManagerListener";

    @Nullable
    private Manager manager;

    @Override
    public CastContext2 newCastContextImpl(ObjectWrapper context, CastOptions options, Map<String, IBinder> sessionProviders) {
        Context appContext = (Context) ObjectWrapperUtils.unwrap(context);
        manager = new Manager(appContext, options, sessionProviders);
        return new CastContextImpl(manager);
    }

    @Override
    public CastStatusListener newCastSessionImpl(CastOptions options, @Nullable ObjectWrapper session, SessionProxy2 sessionProxy) {
        Session s = (Session) ObjectWrapperUtils.unwrap(session);
        s.connection = sessionProxy;
        return new CastSessionImpl(s, options);
    }

    @Override
    public SessionInterface newSessionImpl(String category, @Nullable String sessionId, IBinder sessionProxy) {
        Session s = new Session(manager, sessionProxy);
        if (manager != null) {
            manager.created = s;
        }
        return s;
    }

    @Override
    public FetchBitmapService newFetchBitmapTaskImpl(ObjectWrapper task, ProgressPublisher progress, int width, int height, boolean scale, long maxBytes, int retries, int retryDelayMillis, int timeoutMillis) {
        // Artwork is not fetched here; the callers work without a fetcher.
        return null;
    }

    private static Parcel request(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Calls the binder and answers the strong binder of its reply, or null. */
    @Nullable
    private static IBinder call(IBinder binder, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.dataAvail() > 0 ? reply.readStrongBinder() : null;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** The cast context: the session manager, the cast state and the media route of the TV. */
    private static final class CastContextImpl implements CastContext2 {
        private final Manager manager;

        CastContextImpl(Manager manager) {
            this.manager = manager;
        }

        @Override
        public void addAppVisibilityListener(AppVisibilityListener listener) {
        }

        @Override
        public int getCastState() {
            Session s = manager.current;
            // These are CastState values: 2 not connected, 3 connecting, 4 connected. The value 1
            // for no devices never comes here, because the constructor always publishes the route
            // of StubCastDevice.
            return s == null ? 2 : s.connected ? 4 : 3;
        }

        @Override
        public DiscoveryManager getDiscoveryManager() {
            return null;
        }

        @Override
        public SessionManager2 getSessionManager() {
            return manager;
        }

        @Override
        public void setDiscoveryEnabled(boolean enabled) {
        }

        /**
         * Null in this stub, whereas Play services' module objects are Binder stubs that hand out
         * their own binder. The same holds for the other asBinder methods here.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** The session manager: starts a session on the selected route and tells the listeners. */
    private static final class Manager extends MediaRouter.Callback implements SessionManager2 {
        final Context context;
        final CastOptions options;
        final Map<String, IBinder> providers;
        final List<IBinder> listeners = new ArrayList<>();
        /** Kept, as the media router holds its routers (and their callbacks) weakly. */
        final MediaRouter router;
        @Nullable
        Session current;
        @Nullable
        Session created;

        Manager(Context context, CastOptions options, Map<String, IBinder> providers) {
            this.context = context;
            this.options = options;
            this.providers = providers;
            router = MediaRouter.getInstance(context);
            router.addProvider(new TvRouteProvider(context, providers.keySet()));
            router.addCallback(new MediaRouteSelector.Builder().addControlCategories(providers.keySet()).build(), this);
        }

        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            for (String category : providers.keySet()) {
                if (route.supportsControlCategory(category) && current == null) {
                    start(category, route.getExtras());
                    return;
                }
            }
        }

        private void start(String category, @Nullable Bundle deviceExtras) {
            try {
                Parcel data = request(SESSION_PROVIDER);
                data.writeString(null);
                created = null;
                call(providers.get(category), 1, data);
                Session s = created;
                if (s == null) {
                    return;
                }
                current = s;
                s.connecting = true;
                notifyListeners(2, s, null);
                Parcel start = request(SESSION_PROXY);
                start.writeInt(1);
                (deviceExtras == null ? new Bundle() : deviceExtras).writeToParcel(start, 0);
                call(s.proxy, 3, start);
            } catch (RemoteException e) {
                current = null;
            }
        }

        /** Tells each listener: code, the app's session, then the argument (String, Integer or Boolean). */
        void notifyListeners(int code, Session s, @Nullable Object arg) throws RemoteException {
            IBinder wrapped = call(s.proxy, 1, request(SESSION_PROXY));
            for (IBinder listener : new ArrayList<>(listeners)) {
                Parcel data = request(MANAGER_LISTENER);
                data.writeStrongBinder(wrapped);
                if (arg instanceof String) {
                    data.writeString((String) arg);
                } else if (arg instanceof Integer) {
                    data.writeInt((Integer) arg);
                } else if (arg instanceof Boolean) {
                    data.writeInt((Boolean) arg ? 1 : 0);
                }
                call(listener, code, data);
            }
        }

        void ended(Session s, int status) throws RemoteException {
            if (current != s) {
                return;
            }
            current = null;
            s.connected = false;
            s.connecting = false;
            notifyListeners(9, s, status);
            router.getDefaultRoute().select();
        }

        @Override
        public ObjectWrapper getCurrentSession() throws RemoteException {
            Session s = current;
            return s == null ? null : ObjectWrapper.Stub.asInterface(call(s.proxy, 1, request(SESSION_PROXY)));
        }

        @Override
        public void addListener(@Nullable SessionManagerListener listener) {
            if (listener != null) {
                listeners.add(listener.asBinder());
            }
        }

        @Override
        public void removeListener(SessionManagerListener listener) {
            listeners.remove(listener.asBinder());
        }

        @Override
        public ObjectWrapper getPendingSession() {
            return null;
        }

        /** Ends the current session; stopCasting also stops the receiver application. */
        @Override
        public void notifyStateChanged(boolean unusedFlag, boolean stopCasting) throws RemoteException {
            Session s = current;
            if (s == null) {
                return;
            }
            notifyListeners(5, s, null);
            if (stopCasting && s.connection != null && s.sessionId != null) {
                s.connection.leaveSession(s.sessionId);
            }
            Parcel data = request(SESSION_PROXY);
            data.writeInt(0);
            call(s.proxy, 4, data);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** The host half of one session. */
    private static final class Session implements SessionInterface {
        @Nullable
        final Manager manager;
        final IBinder proxy;
        @Nullable
        SessionProxy2 connection;
        @Nullable
        String sessionId;
        boolean connecting;
        boolean connected;

        Session(@Nullable Manager manager, IBinder proxy) {
            this.manager = manager;
            this.proxy = proxy;
        }

        @Override
        public int getSessionStartType() {
            return 0;
        }

        @Override
        public void notifyFailedToResume(int statusCode) throws RemoteException {
            failed(6, statusCode);
        }

        @Override
        public void notifyFailedToStart(int statusCode) throws RemoteException {
            failed(4, statusCode);
        }

        private void failed(int code, int statusCode) throws RemoteException {
            if (manager != null && manager.current == this) {
                manager.notifyListeners(code, this, statusCode);
                manager.current = null;
                connecting = false;
            }
        }

        @Override
        public boolean isConnecting() {
            return connecting;
        }

        @Override
        public boolean isResuming() {
            // Always false, and getSessionStartType always gives 0, because nothing in this stub
            // resumes a session.
            return false;
        }

        @Override
        public void notifySessionEnded(int statusCode) throws RemoteException {
            if (manager != null) {
                manager.ended(this, statusCode);
            }
        }

        @Override
        public int getClientVersion() {
            return 12451000;
        }

        @Override
        public ObjectWrapper getWrappedObject() {
            return ObjectWrapperUtils.wrap(this);
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** The host half of a Cast session: launches the receiver once the device is connected. */
    private static final class CastSessionImpl implements CastStatusListener {
        private final Session session;
        private final CastOptions options;

        CastSessionImpl(Session session, CastOptions options) {
            this.session = session;
            this.options = options;
        }

        /** The app's client reached the device. */
        @Override
        public void onInfoChanged(@Nullable Bundle info) throws RemoteException {
            if (session.connection != null && !session.connected) {
                session.connection.launchApplication(options.OooOo00(), new LaunchOptions(false, null, false, null));
            }
        }

        @Override
        public void onApplicationConnected(ApplicationMetadata applicationMetadata, @Nullable String statusText, String sessionId, boolean wasLaunched) throws RemoteException {
            session.sessionId = sessionId;
            session.connecting = false;
            session.connected = true;
            if (session.manager != null) {
                session.manager.notifyListeners(3, session, sessionId);
            }
        }

        @Override
        public void onStatusChanged(int statusCode) throws RemoteException {
            session.notifyFailedToStart(statusCode);
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) throws RemoteException {
            session.notifyFailedToStart(result.getErrorCode());
        }

        @Override
        public void onError(int code) {
        }

        /** The session is no longer active: the app's client lets go of the device. */
        @Override
        public void onSessionState(boolean connected, int state) throws RemoteException {
            if (!connected && session.connection != null) {
                session.connection.onCastError(state);
            }
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Publishes the stand-in TV as a remote route of every Cast category. */
    private static final class TvRouteProvider extends MediaRouteProvider {
        TvRouteProvider(Context context, Iterable<String> categories) {
            super(context);
            Bundle extras = new Bundle();
            StubCastDevice.DEVICE.Oooo00o(extras);
            MediaRouteDescriptor.Builder route = new MediaRouteDescriptor.Builder(StubCastDevice.DEVICE.Oooo0oo(), StubCastDevice.DEVICE.OooOOo())
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setEnabled(true)
                    .setExtras(extras);
            for (String category : categories) {
                IntentFilter filter = new IntentFilter();
                filter.addCategory(category);
                route.addControlFilter(filter);
            }
            setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route.build()).build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return new RouteController() {
            };
        }
    }
}
