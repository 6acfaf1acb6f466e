/*
 * Sole instance lives in OooO00o; the private constructor blocks creating more.
 */
package com.google.android.gms.internal.cast;

final class ooOOO0Oo implements w6 {
    static final w6 OooO00o = new ooOOO0Oo();

    private ooOOO0Oo() {
    }
}
