/*
 * OooO00o() returns the shared oOO0O0O0 instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOO0O0O {
    private static final v6 OooO00o = new oOO0O0();

    public static w6 OooO00o() {
        return oOO0O0O0.OooO00o;
    }
}
