/*
 * OooO00o() returns the shared oOo000Oo instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOo0000O {
    private static final v6 OooO00o = new oO0OO00o();

    public static w6 OooO00o() {
        return oOo000Oo.OooO00o;
    }
}
