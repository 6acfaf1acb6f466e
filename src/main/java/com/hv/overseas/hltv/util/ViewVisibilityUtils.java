/*
 * Sets the visibility of several views at once: hideViews writes 8 and showViews writes 0 to each
 * non-null view that is not already at that value.
 */
package com.hv.overseas.hltv.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewVisibilityUtils {
    private static final AtomicInteger idGenerator = new AtomicInteger(1);

    public static void hideViews(View... viewArr) {
        // Null elements are skipped, but a null array throws.
        if (viewArr.length != 0) {
            for (View view : viewArr) {
                if (view != null && view.getVisibility() != 8) {
                    view.setVisibility(8);
                }
            }
        }
    }

    public static void showViews(View... viewArr) {
        if (viewArr.length != 0) {
            for (View view : viewArr) {
                if (view != null && view.getVisibility() != 0) {
                    view.setVisibility(0);
                }
            }
        }
    }
}
