package com.google.android.gms.internal.cast;

/** Index checks of the immutable collections. */
final class o00OOO0_2 {
    private o00OOO0_2() {
    }

    /** Checks that the index lies in [0, size). */
    static int OooO00o(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }

    /** Checks that start and end are positions of a list of the size, start not after end. */
    static void OooO0Oo(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }
}
