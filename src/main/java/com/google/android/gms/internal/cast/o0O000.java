/*
 * Collects key/value pairs in one flat array, with each key at 2n and its value at 2n+1, while
 * OooO0O0 counts the pairs.
 */
package com.google.android.gms.internal.cast;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public final class o0O000 {
    o0O0000O OooO0OO;
    Object[] OooO00o;
    int OooO0O0;

    o0O000(int i) {
        this.OooO00o = new Object[(i + i)];
        this.OooO0O0 = 0;
    }

    private final void OooO0O0(int i) {
        Object[] objArr = this.OooO00o;
        int length = objArr.length;
        // Capacity is counted in pairs: for 3 pairs, i2 is 6, so a 4-slot array grows to the size
        // o0oOOo_2 picks.
        int i2 = i + i;
        if (i2 > length) {
            this.OooO00o = Arrays.copyOf(objArr, o0oOOo_2.OooO00o(length, i2));
        }
    }

    public final o0O000 OooO00o(Iterable iterable) {
        if (iterable instanceof Collection) {
            // A Collection pre-sizes the array once; other iterables grow it one pair at a time
            // inside the loop.
            OooO0O0(this.OooO0O0 + ((Collection) iterable).size());
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            OooO0O0(this.OooO0O0 + 1);
            o00OOOOo_2.OooO00o(key, value);
            Object[] objArr = this.OooO00o;
            int i = this.OooO0O0;
            int i2 = i + i;
            objArr[i2] = key;
            objArr[i2 + 1] = value;
            this.OooO0O0 = i + 1;
        }
        return this;
    }
}
