package com.hv.overseas.hltv.util;

import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app from its launcher screen (after a language change), clearing the current task.
 */
public class RestartUtils {
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
