/*
 * Holds a private oO00000 instance, and OooO00o returns the shared oO00000o singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0000O {
    private static final v6 OooO00o = new oO00000();

    public static w6 OooO00o() {
        return oO00000o.OooO00o;
    }
}
