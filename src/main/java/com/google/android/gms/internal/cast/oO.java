/*
 * One shared instance of w6, held in OooO00o, with no behaviour of its own.
 */
package com.google.android.gms.internal.cast;

final class oO implements w6 {
    static final w6 OooO00o = new oO();

    private oO() {
    }
}
