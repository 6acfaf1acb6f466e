/*
 * Keeps a private oO0O0O0o instance, and OooO00o returns the static field oOo0oooO.OooO00o.
 */
package com.google.android.gms.internal.cast;

public final class oO0O0Oo0 {
    private static final v6 OooO00o = new oO0O0O0o();

    public static w6 OooO00o() {
        return oOo0oooO.OooO00o;
    }
}
