package app.util;

import android.os.Build;

/** The Android version the app runs on. */
public final class PlatformVersion {
    private PlatformVersion() {
    }

    /** Whether it is Android 10 (Q) or later. */
    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
