/*
 * Lazily created singleton, using double-checked locking on a volatile field, that serves the
 * buffer limits read by BufferTimeoutHandler. Each getter reads a preference key or, when no
 * PreferenceHelper is set, returns its default: a 120000 ms window, a 20000 ms stall timeout and
 * 100 events.
 */
package app.sce;

import android.annotation.SuppressLint;

import com.telneria.playersdk.utils.PreferenceHelper;

public class PlayerConfig {
    @SuppressLint("StaticFieldLeak")
    private static volatile PlayerConfig instance;
    private PreferenceHelper config;

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        if (instance == null) {
            synchronized(PlayerConfig.class) {
                if (instance == null) {
                    instance = new PlayerConfig();
                }
            }
        }

        return instance;
    }

    public long getBufferTimeoutPeriod() {
        return this.config == null ? 120000L : this.config.getLong("buffer_timeout_period", 120000L);
    }

    public int getBufferMaxTimeout() {
        return this.config == null ? 20000 : this.config.getIntWithDefault("buffer_max_timeout", 20000);
    }

    public int getBufferTimes() {
        return this.config == null ? 100 : this.config.getIntWithDefault("buffer_times", 100);
    }
}
