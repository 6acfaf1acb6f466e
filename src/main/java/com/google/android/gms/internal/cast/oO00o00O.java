/*
 * Holds a private oO00o00 instance, and OooO00o returns the oO0OOO00 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO00o00O {
    private static final v6 OooO00o = new oO00o00();

    public static w6 OooO00o() {
        return oO0OOO00.OooO00o;
    }
}
