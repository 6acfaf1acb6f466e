/*
 * Logging entry points that share one fixed tag. The level methods have empty bodies, so debugLog
 * passes through error and logThrowable formats a stack trace into info, and neither writes any
 * output.
 */
package com.telneria.playersdk.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Logger {
    private static final String TAG = "OooOO0";

    public static void debug(@Nullable String tag, @NonNull String msg) {
    }

    public static void info(@Nullable String tag, @NonNull String msg) {
    }

    public static void warn(@Nullable String tag, @NonNull String msg) {
    }

    public static void logThrowable(@NonNull Throwable throwable) {
        info(TAG, Log.getStackTraceString(throwable));
    }

    public static void error(@Nullable String tag, @Nullable String msg) {
    }

    public static void debugLog(String msg) {
        error(TAG, msg);
    }
}
