/*
 * Keeps a private o0OOo000 instance, and OooO00o returns the o0o0000 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oO0Oo {
    private static final v6 OooO00o = new o0OOo000();

    public static w6 OooO00o() {
        return o0o0000.OooO00o;
    }
}
