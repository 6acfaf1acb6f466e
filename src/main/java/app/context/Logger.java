/*
 * Stores an enabled flag through setEnabled, but both logging methods have empty bodies and emit
 * nothing.
 */
package app.context;

public class Logger {

    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void logDebug(String tag, String logText) {
    }

    public static void logInfo(String tag, String logText) {
    }
}
