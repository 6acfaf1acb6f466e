/*
 * Supplies a context and resources from the current top activity, falling back to the application
 * context wrapper, and serves the screen width from display metrics cached in static fields. The
 * cache is refreshed on read when more than 800 milliseconds have passed or either cached size is
 * not positive.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import app.activity.ActivityTracker;
import app.context.AppContext;

public class ScreenMetrics {

   private static volatile int  screenWidth;
   private static volatile int  screenHeight;
   private static volatile long lastRefreshTime;

   @NonNull
   public static Context getContext() {
      ContextWrapper context = AppContext.getContextWrapper();
      Activity topActivity = ActivityTracker.getCurrentActivity();
      if (topActivity != null) {
         context = topActivity;
      }
      return context;
   }

   @NonNull
   public static Resources getResources2() {
      Resources resources = getContext().getResources();
      // Null resources fall back to the system resources, so the result is never null.
      if (resources == null) {
         resources = Resources.getSystem();
      }
      return resources;
   }

    public static int getScreenWidth() {
        refreshScreenMetrics();
        return screenWidth;
    }

   private static void refreshScreenMetrics() {
      long now = SystemClock.elapsedRealtime();
      boolean expired = now - lastRefreshTime > 800;
      // The starting sizes of 0 force the first read to load.
      boolean needLoad = expired || screenWidth <= 0 || screenHeight <= 0;
      if (!needLoad) {
         return;
      }
      DisplayMetrics dm = getResources2().getDisplayMetrics();
      screenWidth = dm.widthPixels;
      screenHeight = dm.heightPixels;
      lastRefreshTime = now;
   }
}
