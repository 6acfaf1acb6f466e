/*
 * Keeps a private oOo000o0 instance, and OooO00o returns the oO0 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0O000 {
    private static final v6 OooO00o = new oOo000o0();

    public static w6 OooO00o() {
        return oO0.OooO00o;
    }
}
