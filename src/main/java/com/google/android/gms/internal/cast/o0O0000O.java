/*
 * Holds one key with two conflicting values; OooO00o builds, but does not throw, an
 * IllegalArgumentException whose message shows the key paired with each value.
 */
package com.google.android.gms.internal.cast;

final class o0O0000O {
    private final Object OooO00o;
    private final Object OooO0O0;
    private final Object OooO0OO;

    o0O0000O(Object obj, Object obj2, Object obj3) {
        this.OooO00o = obj;
        this.OooO0O0 = obj2;
        this.OooO0OO = obj3;
    }

    final IllegalArgumentException OooO00o() {
        return new IllegalArgumentException("Multiple entries with same key: " + this.OooO00o + "=" + this.OooO0O0 + " and " + this.OooO00o + "=" + this.OooO0OO);
    }
}
