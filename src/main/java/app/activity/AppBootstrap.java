/*
 * Starts app initialization with the given Application and a logger that discards every message.
 */
package app.activity;

import android.app.Application;

public class AppBootstrap {


    /**
     * Both methods have empty bodies, so errors, their Throwables and debug lines passed here are
     * all dropped.
     */
    private static Logger createNoopLogger() {
        return new Logger() {
            @Override
            public void error(String tag,String log, Throwable throwable) {
                // 空实现：不做任何事
            }

            @Override
            public void d(String tag,String message) {
                // 空实现：不做任何事
            }
        };
    }

    public static void init(Application application) {


        // Because the logger is non-null, AppInitializer replaces the context3 logger with this
        // discarding one.
        AppInitializer.initialize(
                new AppConfig2.Builder()
                        .setApplication(application)
                        .setLogger(createNoopLogger())
                        .build()
        );


    }


}
