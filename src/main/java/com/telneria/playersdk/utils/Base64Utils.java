/*
 * Converts strings to and from Base64 without line wraps, treating null or whitespace-only input
 * as empty and returning "" for it. Text is turned to bytes and back with the platform default
 * charset.
 */
package com.telneria.playersdk.utils;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Base64Utils {

    @NonNull
    public static String decode(@Nullable String input) {
        // Input that is only spaces is never decoded, because isEmpty trims before checking the
        // length.
        return isEmpty(input) ? "" : new String(Base64.decode(input, Base64.NO_WRAP));
    }

    @NonNull
    public static String encode(@Nullable String input) {
        return isEmpty(input) ? "" : Base64.encodeToString(input.getBytes(), Base64.NO_WRAP);
    }

    public static boolean isEmpty(@Nullable String s) {
        return s == null || s.trim().length() == 0;
    }
}
