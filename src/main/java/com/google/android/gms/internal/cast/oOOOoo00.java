/*
 * OooO00o() returns the shared oOOO0OOO instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOOOoo00 {
    private static final v6 OooO00o = new oOOO0OO0();

    public static w6 OooO00o() {
        return oOOO0OOO.OooO00o;
    }
}
