package app.util2;

import android.util.Log;

/**
 * Log output of the SCE client (com.lansario.scloud, UpgradeTask, CommonUtils). Messages below the
 * current level are dropped; the level uses android.util.Log priorities, and debug mode sets 3
 * (Log.DEBUG) so that debug lines show too.
 */
public class LogUtils {

    private static final String TAG = "SCE";

    private static volatile int level = Log.INFO;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void setLevel(int logLevel) {
        setLogLevel(logLevel);
    }

    public static void debug(String msg) {
        if (level <= Log.DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (level <= Log.INFO) Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        if (level <= Log.ERROR) Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        if (level <= Log.ERROR) Log.e(TAG, String.valueOf(msg), t);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void e(String msg) {
        error(msg);
    }
}
