/*
 * OooO00o() returns the shared ooOOO0Oo instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class ooOOO00O {
    private static final v6 OooO00o = new oOo0o0oO();

    public static w6 OooO00o() {
        return ooOOO0Oo.OooO00o;
    }
}
