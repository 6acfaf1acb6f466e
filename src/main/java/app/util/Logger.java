/*
 * Formats log messages as bracketed label and detail pairs, optionally followed by a stack trace,
 * and passes each one to print, which discards its input, so no method here produces output. The
 * formatting and stack-trace conversion still run on each call.
 */
package app.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {


    public static void logThrowable(Throwable e) {
        // A null throwable is ignored, and any error raised while converting the trace is
        // swallowed.
        if (e == null) {
            return;
        }

        try {
            print(stackTraceToString(e));
        } catch (Throwable ee) {
        }
    }

    /**
     * logDebug, logInfo, logEvent and logWarning build identical text; the level is not part of
     * the message.
     */
    public static void logDebug(String freeLabel, String detail) {
        print(
                formatMessage(freeLabel, detail)
        );
    }

    public static void logInfo(String freeLabel, String detail) {
        print(
                formatMessage(freeLabel, detail)
        );
    }

    public static void logEvent(String freeLabel, String detail) {
        print(
                formatMessage(freeLabel, detail)
        );
    }

    /**
     * Unlike logThrowable, this method does not check e for null, so a null e makes
     * stackTraceToString throw NullPointerException.
     */
    public static void logException(String freeLabel, String detail, Throwable e) {
        print(
                formatMessage(freeLabel, detail) + " " + stackTraceToString(e)
        );
    }

    /**
     * Captures the full text that printStackTrace writes, including any causes.
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        return sw.toString();
    }

    public static void logWarning(String freeLabel, String detail) {
        print(
                formatMessage(freeLabel, detail)
        );
    }

    /**
     * Null parts become empty strings, so formatMessage(null, "x") gives "[][x]".
     */
    public static String formatMessage(String freeLabel, String detail) {
        if (freeLabel == null) {
            freeLabel = "";
        }

        if (detail == null) {
            detail = "";
        }

        return String.format("[%s][%s]", freeLabel, detail);
    }


    public static void print(String m) {
        // 日志输出已关闭，不打印任何内容。
    }
}
