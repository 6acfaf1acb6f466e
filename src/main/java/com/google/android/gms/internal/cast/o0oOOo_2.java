package com.google.android.gms.internal.cast;

/** The capacity an array grows to. */
final class o0oOOo_2 {
    private o0oOOo_2() {
    }

    /** At least the needed capacity: half again the old one, or more. */
    static int OooO00o(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
