/*
 * OooO00o() returns the shared oOOO00o0 instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOOO0O0o {
    private static final v6 OooO00o = new oOOO00Oo();

    public static w6 OooO00o() {
        return oOOO00o0.OooO00o;
    }
}
