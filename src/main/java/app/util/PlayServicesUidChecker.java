/*
 * Checks a uid against the Google Play services package in two steps. The package must be among
 * those the package manager maps to the uid, and that package's own ApplicationInfo uid must equal
 * it.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Tells whether a calling uid belongs to Google Play services. */
public final class PlayServicesUidChecker {
    private static final String GMS_PACKAGE = "com.google.android.gms";

    private PlayServicesUidChecker() {
    }

    public static boolean isGooglePlayServicesUid(Context context, int uid) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        // getPackagesForUid returns null for a uid with no packages, which counts as not Play
        // services.
        if (packages == null) {
            return false;
        }
        for (String name : packages) {
            if (GMS_PACKAGE.equals(name)) {
                try {
                    // Returns on the first match. If the package cannot be found by name at this
                    // point, the check fails.
                    return context.getPackageManager().getApplicationInfo(name, 0).uid == uid;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }
        }
        return false;
    }
}
