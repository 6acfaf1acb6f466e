/*
 * A w6 implementation exposed as the single static instance OooO00o.
 */
package com.google.android.gms.internal.cast;

final class oOO000 implements w6 {
    static final w6 OooO00o = new oOO000();

    private oOO000() {}
}
