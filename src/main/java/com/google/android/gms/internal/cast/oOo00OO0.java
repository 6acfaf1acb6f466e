/*
 * OooO00o() returns the static w6 held in oO00O0o, creating nothing.
 */
package com.google.android.gms.internal.cast;

public final class oOo00OO0 {
    private static final v6 OooO00o = new oO00O0o0();

    public static w6 OooO00o() {
        return oO00O0o.OooO00o;
    }
}
