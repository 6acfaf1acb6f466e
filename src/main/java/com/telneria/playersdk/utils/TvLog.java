/*
 * Logging methods that default the tag to "DemoPlayer" and forward to their WithTag variants.
 * Those variants have empty bodies, so nothing is written.
 */
package com.telneria.playersdk.utils;

public class TvLog {

    public static void debug(String msg) {
        debugWithTag("DemoPlayer", msg);
    }

    public static void debugWithTag(String tag, String msg) {
    }

    public static void info(String msg) {
        infoWithTag("DemoPlayer", msg);
    }

    public static void infoWithTag(String tag, String msg) {
    }

    public static void error(String msg, Throwable t) {
        errorWithTag("DemoPlayer", msg, t);
    }

    public static void errorWithTag(String tag, String msg, Throwable t) {
    }

}
