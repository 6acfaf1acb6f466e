/*
 * Sole instance lives in OooO00o; the private constructor blocks creating more.
 */
package com.google.android.gms.internal.cast;

final class oOo00o0o implements w6 {
    static final w6 OooO00o = new oOo00o0o();

    private oOo00o0o() {
    }
}
