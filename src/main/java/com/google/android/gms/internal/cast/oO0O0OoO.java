/*
 * Holds a private oO000Oo0 instance, and OooO00o returns the oO000o00 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0O0OoO {
    private static final v6 OooO00o = new oO000Oo0();

    public static w6 OooO00o() {
        return oO000o00.OooO00o;
    }
}
