/*
 * Sole instance lives in OooO00o; the private constructor blocks creating more.
 */
package com.google.android.gms.internal.cast;

final class oOOO00o0 implements w6 {
    static final w6 OooO00o = new oOOO00o0();

    private oOOO00o0() {
    }
}
