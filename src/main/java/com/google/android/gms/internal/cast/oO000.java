/*
 * Keeps a private static oO0000Oo instance, and OooO00o returns the oO0000o0 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO000 {
    private static final v6 OooO00o = new oO0000Oo();

    public static w6 OooO00o() {
        return oO0000o0.OooO00o;
    }
}
