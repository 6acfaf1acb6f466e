package com.hv.overseas.hltv.util;

import android.util.Log;

public class TelneRiaLogger {
    // 日志模式
    public enum LogMode {
        DEBUG(0),   // 开发模式
        RELEASE(1), // 生产模式
        FILE(2);    // 文件模式
        final int mode;

        LogMode(int aMode) {
            mode = aMode;
        }
    }

    /**
     * Fixed at RELEASE, so every method below takes the no-op branch.
     */
    private static final LogMode logMode = LogMode.RELEASE; // 默认为生产模式

    // 通用日志方法
    public static void log(String aMessage) {
        logWithTag("TelneRiaLogger_TAG", aMessage); // 统一日志标签
    }

    // 带标签的日志方法
    public static void logWithTag(String aTag, String aMessage) {
        // The switch is on the numeric mode, so the case labels must match the values given to the
        // enum constants.
        switch (logMode.mode) {
            case 0: // DEBUG 模式
                new StringBuilder().append("TelneRiaLogger_TAG ").append(aMessage); // 仅拼接日志内容
                break;
            case 1: // RELEASE 模式
            case 2: // FILE 模式
                // 这里可以添加文件写入逻辑
                break;
        }
    }

    // 错误日志方法
    public static void logError(String aTag, String aMessage) {
        switch (logMode.mode) {
            case 0: // DEBUG 模式
                new StringBuilder().append("exp: ").append(aMessage); // 仅拼接日志内容
                break;
            case 1: // RELEASE 模式
            case 2: // FILE 模式
                // 这里可以添加文件写入逻辑
                break;
        }
    }

    // 异常日志方法
    public static void logThrowable(String aTag, Throwable aThrowable) {
        switch (logMode.mode) {
            case 0: // DEBUG 模式
                new StringBuilder().append("exp: ").append(Log.getStackTraceString(aThrowable)); // 仅拼接堆栈信息
                break;
            case 1: // RELEASE 模式
            case 2: // FILE 模式
                // 这里可以添加文件写入逻辑
                break;
        }
    }

    // 重载的日志方法
    public static void logMessage(String aMessage) {
        // Same path as log(): the prefix argument is passed, but no branch uses it.
        logWithPrefix("TelneRiaLogger_TAG", aMessage); // 统一日志标签
    }

    // 异常日志方法
   public static void logError(Throwable aThrowable) {
       // Delegates with the shared tag; the tag is ignored in every mode.
       logThrowable("TelneRiaLogger_TAG", aThrowable);
    }

    // 带标签的日志方法
    public static void logWithPrefix(String aPrefix, String aMessage) {
        switch (logMode.mode) {
            case 0: // DEBUG 模式
                new StringBuilder().append("TelneRiaLogger_TAG ").append(aMessage); // 仅拼接日志内容
                break;
            case 1: // RELEASE 模式
            case 2: // FILE 模式
                // 这里可以添加文件写入逻辑
                break;
        }
    }

}
