package com.hv.overseas.hltv.util;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread after a delay, on one shared Handler. */
public class HandlerUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    public static void remove(Runnable task) {
        HANDLER.removeCallbacks(task);
    }
}
