/*
 * Computes a platform-dependent flag value once per class load; getActivityIntent passes the
 * caller's own flags through unchanged.
 */
package app.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntents {
    public static final int pendingIntentFlags;
    static {
        // SDK 31 and above give 33554432, and so does SDK 30 with a one-letter codename from S to
        // Z: codename "S" gives 33554432, while "REL" gives 0.
        pendingIntentFlags = Build.VERSION.SDK_INT >= 31 ? 33554432
                           : Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z' ? 33554432
                           : 0;
    }

    public static PendingIntent getActivityIntent(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
