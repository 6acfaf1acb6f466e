/*
 * Holds a static brightness level and applies it to an activity window as a fraction of the 255
 * maximum.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightness {
    public static Context context;
    /**
     * -1 means unset; applyBrightness does nothing while the value is negative.
     */
    public static int brightness = -1;

    public ScreenBrightness() {
    }

    public static void setContext(Context context) {
        ScreenBrightness.context = context;
    }


    public static int getMaxBrightness() {
        return 255;
    }


    public static void applyBrightness(final Activity activity) {
        if (activity != null && brightness >= 0) {
            Window localWindow = activity.getWindow();
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            // Clamps to 1..255 then divides by 255: 128 gives about 0.502, 0 is raised to 1 (about
            // 0.0039), and 300 is cut to 255 (1.0).
            localLayoutParams.screenBrightness = (float) Math.min(getMaxBrightness(), Math.max(1, brightness)) / (float) getMaxBrightness();
            localWindow.setAttributes(localLayoutParams);
        }
    }

}
