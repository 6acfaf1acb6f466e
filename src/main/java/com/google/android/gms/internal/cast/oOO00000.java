/*
 * Keeps a private oOo00o00 instance, and OooO00o returns the static field oO.OooO00o.
 */
package com.google.android.gms.internal.cast;

public final class oOO00000 {
    private static final v6 OooO00o = new oOo00o00();

    public static w6 OooO00o() {
        return oO.OooO00o;
    }
}
