package com.hv.overseas.hltv.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a view a fixed size in pixels; -1 and -2 keep their layout meanings (match/wrap).
 */
public class ImageSizeUtils {

    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            return;
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
