package com.hv.overseas.hltv.util;

import android.graphics.Color;

/**
 * Colour helpers for the header themes: a colour as "#RRGGBB" text and a light/dark test on it.
 */
public class ColorUtils2 {

    /** The colour as "#RRGGBB"; the alpha channel is dropped. */
    public static String toHexString(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * True when the colour is light enough for dark text on it (perceived brightness of at least
     * half). Text that does not parse as a colour counts as dark.
     */
    public static boolean isLightColor(String hexColor) {
        int color;
        try {
            color = Color.parseColor(hexColor);
        } catch (RuntimeException e) {
            return false;
        }
        double brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return brightness >= 128;
    }
}
