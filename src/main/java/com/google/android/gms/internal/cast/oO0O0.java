/*
 * A w6 implementation whose private constructor leaves OooO00o as its only instance.
 */
package com.google.android.gms.internal.cast;

final class oO0O0 implements w6 {
    static final w6 OooO00o = new oO0O0();

    private oO0O0() {}
}
