/*
 * Keeps three HashMaps that OooO0O0 fills together: forward to reverse, reverse to forward, and
 * forward to an int.
 */
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

final class o00000O0_2 {
    private final Map OooO00o;
    private final Map OooO0O0;
    private final Map OooO0OO;

    public o00000O0_2() {
        OooO00o = new HashMap();
        OooO0O0 = new HashMap();
        OooO0OO = new HashMap();
    }

    /**
     * Unknown keys give 0; after OooO0O0("a", "b", 5), "a" gives 5 but "b" gives 0.
     */
    public final int OooO00o(String key) {
        Integer mapped = (Integer) OooO0OO.get(key);
        return mapped != null ? mapped : 0;
    }

    /**
     * Returns this so calls chain; a repeated forward key replaces its entries but leaves the
     * older reverse key mapped.
     */
    public final o00000O0_2 OooO0O0(String forward, String reverse, int value) {
        OooO00o.put(forward,reverse);
        OooO0O0.put(reverse,forward);
        OooO0OO.put(forward,value);
        return this;
    }

    @Nullable
    public final String OooO0OO(String key) {
        return (String) OooO00o.get(key);
    }

    @Nullable
    public final String OooO0Oo(String key) {
        return (String) OooO0O0.get(key);
    }
}
