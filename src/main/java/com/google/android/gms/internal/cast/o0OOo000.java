/*
 * An empty implementation of the v6 interface.
 */
package com.google.android.gms.internal.cast;

final class o0OOo000 implements v6 {
    o0OOo000() {
    }
}
