/*
 * Writes the given display-cutout mode straight into the layout params, without checking the
 * value.
 */
package app.update;

import android.view.WindowManager;

public final class WindowLayoutUtils {
    public static void setLayoutInDisplayCutoutMode(
            WindowManager.LayoutParams layoutParams,
            int mode
    ) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
