/*
 * Sole instance lives in OooO00o; the private constructor blocks creating more.
 */
package com.google.android.gms.internal.cast;

final class oOOoOOO0 implements w6 {
    static final w6 OooO00o = new oOOoOOO0();

    private oOOoOOO0() {
    }
}
