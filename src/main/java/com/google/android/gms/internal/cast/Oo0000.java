/*
 * Keeps a private O0O0 v6 and returns the O0OO00 singleton.
 */
package com.google.android.gms.internal.cast;

public final class Oo0000 {
    private static final v6 OooO00o = new O0O0();

    public static w6 OooO00o() {
        return O0OO00.OooO00o;
    }
}
