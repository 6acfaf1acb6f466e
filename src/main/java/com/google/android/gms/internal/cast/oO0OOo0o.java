/*
 * Keeps a private oO000OOo instance, and OooO00o returns the static field ooOOOOoo.OooO00o.
 */
package com.google.android.gms.internal.cast;

public final class oO0OOo0o {
    private static final v6 OooO00o = new oO000OOo();

    public static w6 OooO00o() {
        return ooOOOOoo.OooO00o;
    }
}
