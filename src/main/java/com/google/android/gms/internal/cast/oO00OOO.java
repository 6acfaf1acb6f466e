/*
 * Holds a private oO00O0oO instance, and OooO00o returns the oO00OO0O singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO00OOO {
    private static final v6 OooO00o = new oO00O0oO();

    public static w6 OooO00o() {
        return oO00OO0O.OooO00o;
    }
}
