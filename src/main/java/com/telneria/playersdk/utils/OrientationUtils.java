package com.telneria.playersdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.update.WindowLayoutUtils;

public class OrientationUtils {

    /**
     * Whether the screen has a display cutout (API 28 on, once the window is attached).
     */
    public static boolean hasCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null) return false;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /**
     * Lets the window of context's activity reach into the cutout area (full screen) or keeps it
     * out (the default).
     */
    public static void setCutoutFullScreen(Context context, boolean fullScreen) {
        Activity activity = DisplayUtils.getActivity(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        WindowLayoutUtils.setLayoutInDisplayCutoutMode(lp, fullScreen
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
        activity.getWindow().setAttributes(lp);
    }
}
