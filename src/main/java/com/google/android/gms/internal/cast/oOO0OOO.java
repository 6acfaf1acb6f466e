/*
 * OooO00o() returns the shared oOO0OO instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOO0OOO {
    private static final v6 OooO00o = new oOO0OO0O();

    public static w6 OooO00o() {
        return oOO0OO.OooO00o;
    }
}
