/*
 * Holds a private oO0o0o instance, and OooO00o returns the oO0OoOO0 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0Oo0oo {
    private static final v6 OooO00o = new oO0o0o();

    public static w6 OooO00o() {
        return oO0OoOO0.OooO00o;
    }
}
