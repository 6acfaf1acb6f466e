/*
 * Keeps a private ooo0o instance, and OooO00o returns the oO0OO00 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0OO0O {
    private static final v6 OooO00o = new ooo0o();

    public static w6 OooO00o() {
        return oO0OO00.OooO00o;
    }
}
