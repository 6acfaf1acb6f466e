/*
 * Reads the screen size in pixels and the system auto-rotate setting, and switches an activity
 * window into or out of immersive fullscreen. Fullscreen is applied by merging system UI
 * visibility flags with window layout flags and, on Android P and later, the display cutout mode.
 * All of these work straight from the Context or Activity passed in and keep no state.
 */
package com.telneria.playersdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.update.WindowLayoutUtils;

public class DisplayUtils2 {

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(@Nullable Context context) {
        try {
            // A null context throws inside the try, so -1 marks failure rather than a real size.
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(@Nullable Context context) {
        try {
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            return -1;
        }
    }

    //是否关闭了自动旋转
    public static boolean isAutoRotateOff(Context context) {
        try {
            // A stored value of 0 means rotation is locked. If the setting is missing, the method
            // reports false.
            return android.provider.Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressWarnings("ConstantConditions")
    public static void setFullScreen(Activity activity, boolean status) {
        // Finishing or destroyed activities are skipped so their windows are not changed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            View decorView = activity.getWindow().getDecorView();
            // The current flags are read first so that the OR and AND-NOT steps below keep flags
            // set elsewhere.
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (status) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, under the
                // hidden bars.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                // Cutout modes exist only from API 28, so older devices skip this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    WindowLayoutUtils.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                    // The changed LayoutParams take effect only when written back with
                    // setAttributes.
                    activity.getWindow().setAttributes(lp);
                }
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    WindowLayoutUtils.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
                    activity.getWindow().setAttributes(lp);
                }
            }
            // The merged flags are applied last. Any Throwable before this leaves the window
            // partly changed and is swallowed.
            decorView.setSystemUiVisibility(systemUiVisibility);
        } catch (Throwable e) {

        }
    }
}
