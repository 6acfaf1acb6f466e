/*
 * Rejects a null key or value before an entry goes into an immutable map, naming the other half of
 * the entry in the message.
 */
package com.google.android.gms.internal.cast;

/** Checks the entries put into immutable maps. */
final class o00OOOOo_2 {
    private o00OOOOo_2() {
    }

    /**
     * The key is checked first, so an entry with both null reports the key.
     */
    static void OooO00o(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }
}
