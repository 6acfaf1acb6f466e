/*
 * A w6 implementation whose only instance is held in OooO00o.
 */
package com.google.android.gms.internal.cast;

final class oO00OO0O implements w6 {
    static final w6 OooO00o = new oO00OO0O();

    private oO00OO0O() {}
}
