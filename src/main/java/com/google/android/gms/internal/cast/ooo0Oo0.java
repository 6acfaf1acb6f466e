/*
 * Sole instance lives in OooO00o; the private constructor blocks creating more.
 */
package com.google.android.gms.internal.cast;

final class ooo0Oo0 implements w6 {
    static final w6 OooO00o = new ooo0Oo0();

    private ooo0Oo0() {
    }
}
