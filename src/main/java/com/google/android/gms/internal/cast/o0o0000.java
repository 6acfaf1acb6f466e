/*
 * Declares a w6 implementation whose single instance sits in the static field OooO00o.
 */
package com.google.android.gms.internal.cast;

final class o0o0000 implements w6 {
    static final w6 OooO00o = new o0o0000();

    private o0o0000() {}
}
