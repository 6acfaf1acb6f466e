/*
 * Logging sink with an error method taking a Throwable and a debug method d.
 */
package app.activity;

public interface Logger {

    void error(String tag, String log, Throwable throwable);

    void d(String tag, String log);


}
