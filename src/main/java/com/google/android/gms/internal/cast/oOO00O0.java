/*
 * A w6 implementation whose private constructor leaves OooO00o as its only instance.
 */
package com.google.android.gms.internal.cast;

final class oOO00O0 implements w6 {
    static final w6 OooO00o = new oOO00O0();

    private oOO00O0() {}
}
