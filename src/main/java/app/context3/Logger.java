/*
 * Static logging front used across the package, forwarding debug and error calls to a replaceable
 * app.activity.Logger. It starts with NoOpLogger, so nothing is output until setLogger installs
 * another implementation.
 */
package app.context3;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Logger {

    /**
     * Shared by all calls; setLogger replaces it but never sets it to null.
     */
    public static app.activity.Logger logger = defaultLogger();

    /**
     * 输出调试信息
     * @param tag 标记
     * @param message 打印的信息
     */
    public static void debug(String tag, String message) {
        logger.d(tag, message);
    }

    /**
     * 输出错误
     * @param tag 标记
     * @param message 打印的信息
     * @param e Throwable
     */
    public static void error(String tag, String message, Throwable e) {
        logger.error(tag, message, e);
    }

    /**
     * Returns a new NoOpLogger on every call, which discards all messages.
     */
    public static app.activity.Logger defaultLogger() {
        return new NoOpLogger();
    }

    /**
     * 设置日志实现，null时保持原实现
     */
    public static void setLogger(app.activity.Logger logger) {
        if (logger != null) {
            Logger.logger = logger;
        }
    }

    /**
     * 不输出任何日志的默认实现
     */
    public static final class NoOpLogger implements app.activity.Logger {
        @Override
        public void error(String tag, String message, Throwable e) {
        }

        @Override
        public void d(String tag, String message) {
        }
    }
}
