package com.google.android.gms.internal.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.Map;

import app.cast.CastLogger;
import app.cast3.CastContext2;
import app.cast3.CastStatusListener;
import app.cast3.SessionInterface;
import app.cast3.SessionProxy2;
import cast.image.FetchBitmapService;
import cast.image.ProgressPublisher;
import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperUtils;

/**
 * Makes the remote halves of the Cast framework (cast context, sessions, bitmap fetcher) from the
 * Cast module of Google Play services. The module is loaded by the class name Play services gives
 * it; where no such class can be loaded, as here without Play services, each call answers null and
 * the callers work without their remote half.
 */
public final class OooOO0_2 {
    /** The class of the Cast module. */
    static final String MODULE_CLASS = "com.google.android.gms.cast.framework.internal.CastDynamiteModuleImpl";

    private static final CastLogger LOG = new CastLogger("CastDynamiteModule");
    @Nullable
    private static Module module;
    private static boolean loaded;

    private OooOO0_2() {
    }

    /** The Cast module of Play services (ICastDynamiteModule). */
    public interface Module {
        CastContext2 newCastContextImpl(ObjectWrapper context, CastOptions options, Map<String, IBinder> sessionProviders) throws RemoteException;

        CastStatusListener newCastSessionImpl(CastOptions options, @Nullable ObjectWrapper session, SessionProxy2 sessionProxy) throws RemoteException;

        SessionInterface newSessionImpl(String category, @Nullable String sessionId, IBinder sessionProxy) throws RemoteException;

        FetchBitmapService newFetchBitmapTaskImpl(ObjectWrapper task, ProgressPublisher progress, int width, int height, boolean scale, long maxBytes, int retries, int retryDelayMillis, int timeoutMillis) throws RemoteException;
    }

    @Nullable
    private static synchronized Module module() {
        if (!loaded) {
            loaded = true;
            try {
                module = (Module) Class.forName(MODULE_CLASS).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                LOG.debug("The Cast module is not available: %s", e.toString());
            }
        }
        return module;
    }

    /** The remote cast context, or null. */
    @Nullable
    public static CastContext2 OooO00o(Context context, CastOptions options, Map<String, IBinder> sessionProviders) {
        Module m = module();
        if (m == null) {
            return null;
        }
        try {
            return m.newCastContextImpl(ObjectWrapperUtils.wrap(context.getApplicationContext()), options, sessionProviders);
        } catch (RemoteException e) {
            LOG.debugWithThrowable(e, "Unable to call %s on %s.", "newCastContextImpl", Module.class.getSimpleName());
            return null;
        }
    }

    /** The remote half of a Cast session, or null. */
    @Nullable
    public static CastStatusListener OooO0O0(Context context, CastOptions options, @Nullable ObjectWrapper session, SessionProxy2 sessionProxy) {
        Module m = module();
        if (m == null) {
            return null;
        }
        try {
            return m.newCastSessionImpl(options, session, sessionProxy);
        } catch (RemoteException e) {
            LOG.debugWithThrowable(e, "Unable to call %s on %s.", "newCastSessionImpl", Module.class.getSimpleName());
            return null;
        }
    }

    /** The remote half of a session, or null. */
    @Nullable
    public static SessionInterface OooO0Oo(Context context, String category, @Nullable String sessionId, IBinder sessionProxy) {
        Module m = module();
        if (m == null) {
            return null;
        }
        try {
            return m.newSessionImpl(category, sessionId, sessionProxy);
        } catch (RemoteException e) {
            LOG.debugWithThrowable(e, "Unable to call %s on %s.", "newSessionImpl", Module.class.getSimpleName());
            return null;
        }
    }

    /** The remote bitmap fetcher, or null. */
    @Nullable
    public static FetchBitmapService OooO0o0(Context context, Object task, ProgressPublisher progress, int width, int height, boolean scale, long maxBytes, int retries, int retryDelayMillis, int timeoutMillis) {
        Module m = module();
        if (m == null) {
            return null;
        }
        try {
            return m.newFetchBitmapTaskImpl(ObjectWrapperUtils.wrap(task), progress, width, height, scale, maxBytes, retries, retryDelayMillis, timeoutMillis);
        } catch (RemoteException e) {
            LOG.debugWithThrowable(e, "Unable to call %s on %s.", "newFetchBitmapTaskImpl", Module.class.getSimpleName());
            return null;
        }
    }
}
