/*
 * A w6 implementation whose single instance is stored in OooO00o.
 */
package com.google.android.gms.internal.cast;

final class oO0o0000 implements w6 {
    static final w6 OooO00o = new oO0o0000();

    private oO0o0000() {}
}
