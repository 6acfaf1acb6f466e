/*
 * A w6 implementation exposed as the single static instance OooO00o.
 */
package com.google.android.gms.internal.cast;

final class oO00OOo0 implements w6 {
    static final w6 OooO00o = new oO00OOo0();

    private oO00OOo0() {}
}
