/*
 * Provides info and error logging methods whose bodies are empty.
 */
package com.hv.overseas.hltv.util;

public class LogHelper {
    public static void logInfo(String str) {
    }

    public static void logError(String str) {
    }
}
