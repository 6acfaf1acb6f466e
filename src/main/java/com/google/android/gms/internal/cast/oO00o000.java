/*
 * Keeps a private oO00Oo0 instance, and OooO00o returns the static field oOOoOOO0.OooO00o.
 */
package com.google.android.gms.internal.cast;

public final class oO00o000 {
    private static final v6 OooO00o = new oO00Oo0();

    public static w6 OooO00o() {
        return oOOoOOO0.OooO00o;
    }
}
