/*
 * Rate-limits repeated actions: one shared static timestamp, read and updated under a class-wide
 * lock, rejects any call that arrives within three seconds of the last accepted call.
 */
package app.util;

import android.os.SystemClock;

public class ClickGuard {

    public static long lastClickTime = -1l;

    /**
     * 距上次点击不足 3 秒时返回 true。
     */
    public static boolean isFastClick() {
        synchronized (ClickGuard.class) {

            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - lastClickTime < 3 * 1000) {
                return true;
            }

            lastClickTime = currentTime;

            return false;
        }
    }
}
