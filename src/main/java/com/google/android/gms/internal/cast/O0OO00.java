/*
 * Member-free w6 whose single instance is the static OooO00o field.
 */
package com.google.android.gms.internal.cast;

final class O0OO00 implements w6 {
    static final w6 OooO00o = new O0OO00();

    private O0OO00() {
    }
}
