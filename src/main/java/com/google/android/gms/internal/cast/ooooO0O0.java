/*
 * OooO00o() returns the shared oOO0OoO0 instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class ooooO0O0 {
    private static final v6 OooO00o = new oOO0Oo00();

    public static w6 OooO00o() {
        return oOO0OoO0.OooO00o;
    }
}
