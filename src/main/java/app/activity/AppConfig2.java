/*
 * Carries the Application and Logger consumed by AppInitializer, built either directly or through
 * the fluent Builder.
 */
package app.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppConfig2 {

    public Application application;

    public Logger logger;

    public AppConfig2(Application application, Logger logger) {
        this.application = application;
        this.logger = logger;
    }

    /**
     * Setters return the builder for chaining; fields never set stay null, and build uses whatever
     * values are set at that moment.
     */
    public static final class Builder {

        public Application application;
        public Logger logger;

        @NonNull
        public AppConfig2 build() {
            return new AppConfig2(
                    application,
                    logger
            );
        }

        public Builder setApplication(@NonNull Application application) {
            this.application = application;
            return this;
        }

        /**
         * A null logger is accepted; AppInitializer then leaves the existing context3 logger in
         * place.
         */
        public Builder setLogger(@Nullable Logger logger) {
            this.logger = logger;
            return this;
        }
    }

}
