/*
 * A w6 implementation whose private constructor leaves OooO00o as its only instance.
 */
package com.google.android.gms.internal.cast;

final class oO00000o implements w6 {
    static final w6 OooO00o = new oO00000o();

    private oO00000o() {}
}
