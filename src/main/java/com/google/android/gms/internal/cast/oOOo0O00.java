/*
 * OooO00o() returns the shared oOOo0000 instance rather than a new one.
 */
package com.google.android.gms.internal.cast;

public final class oOOo0O00 {
    private static final v6 OooO00o = new oOOOOo0O();

    public static w6 OooO00o() {
        return oOOo0000.OooO00o;
    }
}
