/*
 * Keeps a private oOo0o00 v6 and returns oo00.OooO00o from OooO00o().
 */
package com.google.android.gms.internal.cast;

public final class O0000000 {
    private static final v6 OooO00o = new oOo0o00();

    public static w6 OooO00o() {
        return oo00.OooO00o;
    }
}
