/*
 * Holds a private oO0O00 instance, and OooO00o returns the oO0O00O singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0O00o0 {
    private static final v6 OooO00o = new oO0O00();

    public static w6 OooO00o() {
        return oO0O00O.OooO00o;
    }
}
