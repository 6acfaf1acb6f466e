/*
 * Sole instance lives in OooO00o; the private constructor blocks creating more.
 */
package com.google.android.gms.internal.cast;

final class oOOO000o implements w6 {
    static final w6 OooO00o = new oOOO000o();

    private oOOO000o() {
    }
}
