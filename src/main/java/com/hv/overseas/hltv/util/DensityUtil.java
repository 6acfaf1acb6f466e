/*
 * Converts between dp and pixels using the display density of the app's resources. It also caches
 * the screen width and height and reads them again from the display metrics when the cache is more
 * than two seconds old or holds a non-positive size.
 */
package com.hv.overseas.hltv.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.hv.overseas.hltv.TelneRiaApp;

public class DensityUtil {

    public static int dpToPx(float dp) {
        float scale = getAppResources().getDisplayMetrics().density;
        // Truncates toward zero: 10.5 dp at density 1.5 is 15.75 and yields 15, while dp2px adds
        // 0.5 first and yields 16.
        return (int) (dp * scale);
    }

    public static int dpToPx(Context aContext, float dp) {
        final float scale = aContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return (int) (dp * getAppResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    /** Pixels to dp, rounded. */
    public static int px2dp(float px) {
        return (int) (px / getAppResources().getDisplayMetrics().density + 0.5f);
    }

    /** A size given in dp (e.g. a tab icon size from config) in pixels. */
    public static int convertSize(int dp) {
        return dp2px(dp);
    }

    private static Resources getAppResources() {
        return TelneRiaApp.getInstance().getResources();
    }

    private static long lastRefreshTime;

    public static int getScreenHeight() {
        refreshMetrics();
        return screenHeight;
    }

    private static int screenHeight;

    private static int screenWidth;

    private static void refreshMetrics() {
        long now = SystemClock.elapsedRealtime();
        // The positive-size checks force a read on the first call, and the two-second window picks
        // up metric changes without reading the metrics on every call.
        if (now - lastRefreshTime > 2000L || screenWidth <= 0 || screenHeight <= 0) {//超过2秒重新获取屏幕宽高
            DisplayMetrics dm = getAppResources().getDisplayMetrics();
            screenWidth = dm.widthPixels; // 全屏宽度
            screenHeight = dm.heightPixels; //全屏高度
            lastRefreshTime = now;
        }
    }

    public static int getScreenWidth() {
        refreshMetrics();
        return screenWidth;
    }
}
