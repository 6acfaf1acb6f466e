/*
 * Keeps one shared CastContext, made on the first getInstance call under LOCK. That call finds the
 * OptionsProvider class named in the manifest metadata, creates it reflectively, and builds the
 * context from its options and extra session providers. The constructor maps each session category
 * to its provider's binder, builds the route selector from those categories, gets the remote
 * context through OooOO0_2.OooO00o and wraps its session manager. Every failure is raised as a
 * runtime exception, which tryGetInstance turns into null; the public accessors must be called on
 * the main thread.
 */
package app.cast3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.OooOO0_2;
import com.google.android.gms.internal.cast.OooOOO0;
import com.google.android.gms.internal.cast.o0OO00O_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cast.CastLogger;

/**
 * The shared entry to Google Cast: the cast options the app's OptionsProvider gives (named in the
 * manifest metadata) and the session manager of the cast context that the Cast module of Play
 * services makes. Without that module there is no cast context.
 */
public final class CastContext {
    /**
     * Manifest metadata key whose value is the fully qualified OptionsProvider class name.
     */
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static final CastLogger LOG = new CastLogger("CastContext");
    private static final Object LOCK = new Object();
    /**
     * Set by the first successful getInstance call and returned by every later one.
     */
    @Nullable
    private static CastContext instance;

    private final Context appContext;
    private final CastOptions castOptions;
    private final CastContext2 service;
    private final SessionManager sessionManager;
    private final MediaRouteSelector mergedSelector;

    private CastContext(Context appContext, CastOptions castOptions, @Nullable List<SessionProvider> additionalProviders) {
        this.appContext = appContext;
        this.castOptions = castOptions;
        o0OO00O_2 storage = new o0OO00O_2(false);
        Map<String, IBinder> providers = new HashMap<>();
        // The Cast provider's category is added first, so an additional provider with the same
        // category fails the duplicate check below.
        SessionProvider castProvider = new OooOOO0(appContext, castOptions, storage);
        providers.put(castProvider.getSessionCategory(), castProvider.getBinder());
        if (additionalProviders != null) {
            for (SessionProvider provider : additionalProviders) {
                Preconditions.checkNotNull(provider, "Additional SessionProvider must not be null.");
                // Each extra provider needs a non-null, non-empty category that is not yet in the
                // map; a second provider for an existing category throws IllegalArgumentException.
                String category = Preconditions.checkNotEmpty(provider.getSessionCategory(), "Category for SessionProvider must not be null or empty string.");
                Preconditions.checkArgument(!providers.containsKey(category), "SessionProvider for category " + category + " already added");
                providers.put(category, provider.getBinder());
            }
        }
        // The selector offers one control category per map key, the Cast provider's plus each
        // additional one.
        mergedSelector = new MediaRouteSelector.Builder().addControlCategories(providers.keySet()).build();
        // A null result means the module could not be loaded, and construction stops here.
        CastContext2 remote = OooOO0_2.OooO00o(appContext, castOptions, providers);
        if (remote == null) {
            throw new IllegalStateException("The Cast module of Google Play services is not available");
        }
        this.service = remote;
        try {
            // The RemoteException is wrapped so that every failure of the constructor is a runtime
            // exception.
            this.sessionManager = new SessionManager(remote.getSessionManager());
        } catch (RemoteException e) {
            throw new IllegalStateException("Failed to call getSessionManager", e);
        }
    }

    /** The shared cast context; throws IllegalStateException where there is none. */
    @NonNull
    public static CastContext getInstance(@NonNull Context context) throws IllegalStateException {
        // The main-thread check comes before the lock, so a call from another thread throws
        // without touching instance.
        Preconditions.checkMainThread("Must be called from the main thread.");
        synchronized (LOCK) {
            // A failed build leaves instance null, so the next call tries again.
            if (instance == null) {
                Context appContext = context.getApplicationContext();
                OptionsProvider provider = optionsProvider(appContext);
                instance = new CastContext(appContext, provider.getCastOptions(appContext), provider.getAdditionalSessionProviders(appContext));
            }
            return instance;
        }
    }

    /** The shared cast context, or null where there is none. */
    @Nullable
    public static CastContext tryGetInstance(@NonNull Context context) {
        try {
            return getInstance(context);
        } catch (RuntimeException e) {
            LOG.error("Failed to load module from Google Play services. Cast will not work properly. Might due to outdated Google Play services. Ignoring this failure silently.");
            return null;
        }
    }

    @NonNull
    public SessionManager getSessionManager() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return sessionManager;
    }

    /** The routes of every session provider's category, which the media route button offers. */
    @NonNull
    public MediaRouteSelector getMergedSelector() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return mergedSelector;
    }

    @NonNull
    public CastOptions getCastOptions() {
        Preconditions.checkMainThread("Must be called from the main thread.");
        return castOptions;
    }

    /**
     * Static accessor within the package for the remote context, which has no public getter.
     */
    static CastContext2 getService(CastContext castContext) {
        return castContext.service;
    }

    static CastLogger getLogger() {
        return LOG;
    }

    private static OptionsProvider optionsProvider(Context context) {
        String className;
        try {
            // NullPointerException is caught here too and, like a missing package, reported as a
            // failure to initialize.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
        if (className == null) {
            throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_KEY + ".");
        }
        try {
            // Needs a no-argument constructor that can be called; a class that is missing, cannot
            // be created, or is not an OptionsProvider ends up as IllegalStateException.
            return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }
}
