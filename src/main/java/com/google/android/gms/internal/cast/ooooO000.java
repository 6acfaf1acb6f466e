/*
 * OooO00o() returns the static w6 held in oOO00O0, creating nothing.
 */
package com.google.android.gms.internal.cast;

public final class ooooO000 {
    private static final v6 OooO00o = new oOO00();

    public static w6 OooO00o() {
        return oOO00O0.OooO00o;
    }
}
