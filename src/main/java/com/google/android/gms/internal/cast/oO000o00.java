/*
 * A w6 implementation exposing one instance through the static field OooO00o.
 */
package com.google.android.gms.internal.cast;

final class oO000o00 implements w6 {
    static final w6 OooO00o = new oO000o00();

    private oO000o00() {}
}
