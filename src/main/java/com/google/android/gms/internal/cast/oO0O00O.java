/*
 * A w6 implementation with one static instance and a private constructor.
 */
package com.google.android.gms.internal.cast;

final class oO0O00O implements w6 {
    static final w6 OooO00o = new oO0O00O();

    private oO0O00O() {}
}
