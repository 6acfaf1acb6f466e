/*
 * OooO00o() returns the shared oOOO000o instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOOO00 {
    private static final v6 OooO00o = new oOO();

    public static w6 OooO00o() {
        return oOOO000o.OooO00o;
    }
}
