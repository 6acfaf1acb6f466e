/*
 * OooO00o() returns the shared oOO0O000 instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOO0O00O {
    private static final v6 OooO00o = new oOO0();

    public static w6 OooO00o() {
        return oOO0O000.OooO00o;
    }
}
