/*
 * Holds a private oOO0000 instance, and OooO00o returns the oOO000 singleton.
 */
package com.google.android.gms.internal.cast;

public final class oOO000o {
    private static final v6 OooO00o = new oOO0000();

    public static w6 OooO00o() {
        return oOO000.OooO00o;
    }
}
