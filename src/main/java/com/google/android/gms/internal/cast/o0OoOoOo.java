/*
 * Scans the first length slots of an array for null and returns the same array when none is found.
 */
package com.google.android.gms.internal.cast;

/** Checks the elements put into immutable collections. */
final class o0OoOoOo {
    private o0OoOoOo() {
    }

    /**
     * Slots at or after length are never checked.
     */
    static Object[] OooO0O0(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
