/*
 * Applies a config: installs the logger when one is given, then, only when an Application is
 * present, starts activity tracking, stores the brightness context and calls Setup.run.
 */
package app.activity;

import setup.Setup;

public class AppInitializer {

    public static void initialize(AppConfig2 config){

        if(config.logger != null){
            app.context3.Logger.setLogger(config.logger);
        }

        if(config.application != null){
            ActivityTracker.init(config.application);
            ScreenBrightness.setContext(config.application);
            Setup.run();
        }

    }

}
