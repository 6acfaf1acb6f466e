/*
 * Sole instance lives in OooO00o; the private constructor blocks creating more.
 */
package com.google.android.gms.internal.cast;

final class oOo000Oo implements w6 {
    static final w6 OooO00o = new oOo000Oo();

    private oOo000Oo() {
    }
}
