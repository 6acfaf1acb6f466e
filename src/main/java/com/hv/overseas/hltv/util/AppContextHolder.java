package com.hv.overseas.hltv.util;

import android.content.Context;

/** Holds the application context for code that has none at hand. */
public class AppContextHolder {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }
}
