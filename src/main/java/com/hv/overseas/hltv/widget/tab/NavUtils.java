package com.hv.overseas.hltv.widget.tab;

import java.util.List;

/**
 * Helpers for the nav bar's item list.
 */
public final class NavUtils {

    private NavUtils() {
    }

    /** True when list is not null and position is one of its indices. */
    public static boolean isValidPosition(List<?> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }
}
