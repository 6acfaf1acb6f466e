package com.google.android.gms.internal.cast;

/** An immutable map kept as alternating keys and values. */
final class o0O00 {
    private final Object[] alternating;
    private final int size;

    o0O00(Object[] alternating, int size) {
        this.alternating = alternating;
        this.size = size;
    }

    static int OooO0OO(o0O00 map) {
        return map.size;
    }

    static Object[] OooO0Oo(o0O00 map) {
        return map.alternating;
    }
}
