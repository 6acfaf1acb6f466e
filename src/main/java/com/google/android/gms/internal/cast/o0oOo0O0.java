/*
 * A w6 implementation; the private constructor leaves the static OooO00o field as its only
 * instance.
 */
package com.google.android.gms.internal.cast;

final class o0oOo0O0 implements w6 {
    static final w6 OooO00o = new o0oOo0O0();

    private o0oOo0O0() {}
}
