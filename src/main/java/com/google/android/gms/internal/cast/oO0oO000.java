/*
 * Holds a private oO0Oo0o0 instance, and OooO00o returns the oO0o0000 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0oO000 {
    private static final v6 OooO00o = new oO0Oo0o0();

    public static w6 OooO00o() {
        return oO0o0000.OooO00o;
    }
}
