/*
 * Looks values up by string key in a static map and returns null when a key has no entry.
 */
package com.telneria.playersdk.utils;

import java.util.HashMap;

public class StringLookup {

    private static final HashMap<String, String> table = new HashMap<>();

    public static String lookup(String key) {
        return table.get(key);
    }

}
