package com.hv.overseas.hltv.util;

import android.content.Context;

/**
 * Runs from TelneRiaApp.attachBaseContext, before onCreate: makes the base context reachable
 * through AppContextHolder for code that runs that early.
 */
public class BaseContextInitializer {
    public static void init(Context base) {
        if (AppContextHolder.getAppContext() == null) {
            AppContextHolder.setAppContext(base);
        }
    }
}
