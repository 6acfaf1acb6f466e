/*
 * Writes named boolean switches into the app's private "feature_flags" preferences. Each public
 * setter passes its own fixed key to put, which does the actual write, and nothing in this class
 * reads the flags back.
 */
package app.config2;

import android.content.Context;

/** Switches set at analytics start-up (AnalyticsInitializer), kept in the app's preferences. */
public final class FeatureFlags {

    private static final String PREFS = "feature_flags";

    private FeatureFlags() {
    }

    public static void setDebug(Context context, boolean on) {
        put(context, "debug", on);
    }

    public static void setVerbose(Context context, boolean on) {
        put(context, "verbose", on);
    }

    public static void setTracing(Context context, boolean on) {
        put(context, "tracing", on);
    }

    public static void setCacheEnabled(Context context, boolean on) {
        put(context, "cache_enabled", on);
    }

    public static void setAnalytics(Context context, boolean on) {
        put(context, "analytics", on);
    }

    public static void setCrashReporting(Context context, boolean on) {
        put(context, "crash_reporting", on);
    }

    private static void put(Context context, String key, boolean on) {
        // A null context is ignored, so the flag is not stored at all. apply() writes to disk in
        // the background and never reports a failure to the caller.
        if (context == null) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, on).apply();
    }
}
