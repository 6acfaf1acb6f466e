/*
 * Routes verbose, info and error messages to one print method with levels 2, 4 and 16, converting
 * object arguments to text first; print has an empty body, so no call produces output.
 */
package app.util6;

import java.util.Arrays;

public final class AppLog {
    public static void logVerbose(String s, Object o) {
        logObject(s, o, 2);
    }

    public static void logVerbose(String s, String s2) {
        print(s, s2, 2);
    }

    public static void logError(String s, Object o) {
        logObject(s, o, 16);
    }

    public static void logError(String s, String s2) {
        print(s, s2, 16);
    }

    public static void logInfo(String s, String s2) {
        print(s, s2, 4);
    }

    public static void logInfo(String s, Object o) {
        logObject(s, o, 4);
    }

    /**
     * Primitive arrays are rendered element by element, so new int[]{1, 2} gives [1, 2]; anything
     * else, null included, goes through String.valueOf.
     */
    public static void logObject(String s, Object o, int level) {
        String str = ((o instanceof char[]) ? Arrays.toString((char[])o) : ((o instanceof byte[]) ? Arrays.toString((byte[])o) : ((o instanceof short[]) ? Arrays.toString((short[])o) : ((o instanceof int[]) ? Arrays.toString((int[])o) : ((o instanceof long[]) ? Arrays.toString((long[])o) : ((o instanceof float[]) ? Arrays.toString((float[])o) : ((o instanceof double[]) ? Arrays.toString((double[])o) : ((o instanceof boolean[]) ? Arrays.toString((boolean[])o) : String.valueOf(o)))))))));
        print(s, str, level);
    }
//日志（当前不输出）
    private static void print(String s, String msg, int level) {
    }
}
