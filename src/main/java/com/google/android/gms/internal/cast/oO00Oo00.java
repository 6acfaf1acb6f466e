/*
 * Holds a private oO00OOOo instance, and OooO00o returns the oO00OOo0 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO00Oo00 {
    private static final v6 OooO00o = new oO00OOOo();

    public static w6 OooO00o() {
        return oO00OOo0.OooO00o;
    }
}
