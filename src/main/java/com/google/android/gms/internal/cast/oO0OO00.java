/*
 * A w6 implementation exposed through its single static instance OooO00o.
 */
package com.google.android.gms.internal.cast;

final class oO0OO00 implements w6 {
    static final w6 OooO00o = new oO0OO00();

    private oO0OO00() {}
}
