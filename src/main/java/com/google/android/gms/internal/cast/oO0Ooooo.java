/*
 * Holds a private oO000O0 instance, and OooO00o returns the oO000O0O singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0Ooooo {
    private static final v6 OooO00o = new oO000O0();

    public static w6 OooO00o() {
        return oO000O0O.OooO00o;
    }
}
