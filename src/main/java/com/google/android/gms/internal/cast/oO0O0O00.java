/*
 * Holds a private oO0O00oO instance, and OooO00o returns the oO0O0 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0O0O00 {
    private static final v6 OooO00o = new oO0O00oO();

    public static w6 OooO00o() {
        return oO0O0.OooO00o;
    }
}
