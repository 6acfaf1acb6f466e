/*
 * Member-free v6 implementation whose constructor can be called only from within its package.
 */
package com.google.android.gms.internal.cast;

final class O0O0 implements v6 {
    O0O0() {
    }
}
