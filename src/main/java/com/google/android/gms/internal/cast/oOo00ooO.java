/*
 * OooO00o() returns the shared oOo00o0o instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOo00ooO {
    private static final v6 OooO00o = new oO00o0();

    public static w6 OooO00o() {
        return oOo00o0o.OooO00o;
    }
}
