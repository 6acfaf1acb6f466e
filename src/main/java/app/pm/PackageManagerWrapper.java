/*
 * Wraps a context and forwards application-info lookups to its package manager. A new wrapper is
 * built on every getInstance call.
 */
package app.pm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Asks the package manager of a context about installed packages. */
public final class PackageManagerWrapper {
    private final Context context;

    private PackageManagerWrapper(Context context) {
        this.context = context;
    }

    public static PackageManagerWrapper getInstance(Context context) {
        // The application context is preferred over the given one. The given context is used only
        // when getApplicationContext returns null.
        Context appContext = context.getApplicationContext();
        return new PackageManagerWrapper(appContext != null ? appContext : context);
    }

    /**
     * NameNotFoundException from the platform call, for a package that is not installed, is passed
     * through unchanged.
     */
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
