/*
 * Switches an Activity between normal and immersive full-screen display by changing system UI
 * visibility bits, a window flag, the display cutout mode and status bar styling through
 * StatusBarUtils. hideSystemBarsSticky installs a visibility listener that posts a static
 * HideSystemUiTask to re-hide the bars. exitImmersiveMode undoes this by removing that listener,
 * cancelling the task and clearing the same bits and flag. The task holds the Activity weakly, so
 * a pending post does not keep it alive.
 */
package com.hv.overseas.hltv.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import com.telneria.playersdk.utils.MainThreadUtils;
import app.update.WindowLayoutUtils;

public class ImmersiveModeUtils {
    /**
     * Holds the task from the most recent hideSystemBarsSticky call and is shared by all
     * activities, so a later call replaces the task that exitImmersiveMode would cancel.
     */
    private static HideSystemUiTask hideTask;

    private static class HideSystemUiTask implements Runnable {
        private final WeakReference<Activity> activityRef;

        public HideSystemUiTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        @Override
        public void run() {
            Activity activity = getActivity();
            // Once the Activity is collected this is null, and hideSystemBarsSticky then returns
            // without acting.
            ImmersiveModeUtils.hideSystemBarsSticky(activity);
        }
    }

    // Cutout mode 1 lays out into short-edge cutouts, 2 never does
    public static void setDisplayCutoutMode(Activity activity, boolean immersive) {
        // Nothing changes below API 28 or when isOppoDevice reports true.
        if (Build.VERSION.SDK_INT >= 28 && !DeviceNetworkUtils.isOppoDevice()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            if (immersive) {
                WindowLayoutUtils.setLayoutInDisplayCutoutMode(lp, 1);
            } else {
                WindowLayoutUtils.setLayoutInDisplayCutoutMode(lp, 2);
            }
            // Writing the edited params back is what applies the new mode to the window.
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void enterImmersiveMode(Activity activity) {
        StatusBarUtils.setTranslucentStatus(activity);
        StatusBarUtils.setLightStatusBar(activity, false);
        StatusBarUtils.setTranslucentNavigation(activity);
        StatusBarUtils.setTransparentStatusBar(activity);
        setDisplayCutoutMode(activity, true);
    }

    public static void hideSystemBarsSticky(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // Immersive fullscreen with hidden navigation and a stable layout
            window.getDecorView().setSystemUiVisibility(3846);
            WindowManager.LayoutParams layoutParam = activity.getWindow().getAttributes();
            // Sets window flag 1024, which exitImmersiveMode clears again.
            layoutParam.flags |= 1024;
            activity.getWindow().setAttributes(layoutParam);
            hideTask = new HideSystemUiTask(activity);
            // Hide the bars again two seconds after they reappear
            window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                if ((visibility & 4) == 0 && hideTask != null) {
                    MainThreadUtils.postDelayed(hideTask, 2000);
                }
            });
        }
    }

    public static void setFullScreen(Activity activity) {
        if (activity != null) {
            // requestWindowFeature has to run before the content view is set, or the framework
            // throws.
            activity.requestWindowFeature(1);
            activity.getWindow().setFlags(1024, 1024);
        }
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int colorId) {
        try {
            StatusBarUtils.setTranslucentStatus(activity);
            StatusBarUtils.applyStatusBarPadding(activity, true);
            StatusBarUtils.setLightStatusBar(activity, false);
            // colorId is a color resource id resolved here. Any failure in these steps is
            // swallowed, which leaves whatever was applied up to that point.
            StatusBarUtils.setStatusBarViewColor(activity, ContextCompat.getColor(activity, colorId));
        } catch (Exception e) {
        }
    }

    public static void exitImmersiveMode(Activity activity) {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            // The listener is removed first so that no new delayed post can be queued after the
            // cancel below.
            window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
            MainThreadUtils.removeCallback(hideTask);
            int sysUiVisibility = window.getDecorView().getSystemUiVisibility();
            // Clears 0x800, 0x400, 0x200, 0x100, 0x4 and 0x2, which add up to the 3846 set by
            // hideSystemBarsSticky; all other bits are kept.
            int newSysUiVisibility = sysUiVisibility & (~0x00000800) & (~0x00000100) & (~0x00000200) & (~0x00000400) & (~0x00000002) & (~0x00000004);
            window.getDecorView().setSystemUiVisibility(newSysUiVisibility);

            WindowManager.LayoutParams layoutParam = activity.getWindow().getAttributes();
            layoutParam.flags &= (~0x00000400);
            activity.getWindow().setAttributes(layoutParam);
        }
    }

}
