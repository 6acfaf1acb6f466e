package com.google.android.gms.internal.cast;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/** Reads maps kept in bundles. */
public final class OooOO0O_2 {
    private OooOO0O_2() {
    }

    /** The int-to-int map kept as a bundle under the key; empty where there is none. */
    public static Map<Integer, Integer> OooO00o(@Nullable Bundle bundle, String key) {
        Map<Integer, Integer> map = new HashMap<>();
        Bundle values = bundle == null ? null : bundle.getBundle(key);
        if (values != null) {
            for (String entry : values.keySet()) {
                try {
                    map.put(Integer.parseInt(entry), values.getInt(entry));
                } catch (NumberFormatException ignored) {
                    // Not a status code.
                }
            }
        }
        return map;
    }
}
