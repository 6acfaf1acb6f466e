package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Says whether Google Play services can be used on this device (GoogleApiAvailability). It is a
 * plain stand-in: no Play services host exists here, so it answers from the package manager
 * whether the Play-services package is installed, and never connects to anything.
 */
public class OooO00o_2 {
    /** The package of Google Play services. */
    public static final String GMS_PACKAGE = "com.google.android.gms";

    private static final OooO00o_2 INSTANCE = new OooO00o_2();

    OooO00o_2() {
    }

    /** The shared instance. */
    public static OooO00o_2 OooOO0o() {
        return INSTANCE;
    }

    /**
     * ConnectionResult.SUCCESS (0) when the Play-services package is installed and enabled,
     * SERVICE_MISSING (1) otherwise.
     */
    public int OooO0o(Context context) {
        try {
            boolean enabled = context.getPackageManager().getApplicationInfo(GMS_PACKAGE, 0).enabled;
            return enabled ? ConnectionResult.SUCCESS : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
