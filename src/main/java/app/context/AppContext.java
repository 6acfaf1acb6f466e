/*
 * Holds process-wide values in static fields that one init call fills and the getters read back.
 * Until init runs, the getters return null or zero. getContext, getAppContext and
 * getContextWrapper all hand back the same application object.
 */
package app.context;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Process-wide application state set once at start (TelneRiaApp.initComponents): the application,
 * the device type and id, and the app's version.
 */
public class AppContext {
    private static Application application;
    private static String deviceType;
    private static boolean debug;
    private static int versionCode;
    private static String deviceId;

    public static void init(Application app, String type, boolean isDebug, int version, String id) {
        application = app;
        deviceType = type;
        debug = isDebug;
        versionCode = version;
        deviceId = id;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static ContextWrapper getContextWrapper() {
        return application;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        // Asks the package manager for the version name on every call rather than storing it. Any
        // exception, including the NullPointerException thrown when init has not run, yields an
        // empty string.
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
