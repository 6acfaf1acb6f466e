/*
 * Holds one process-wide AndroidComponents, built once when the class loads and only if an Android
 * main looper is reachable; otherwise, or if building it fails, it stays null and isAvailable
 * reports false.
 */
package app.events;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

public abstract class AndroidComponents {

    private static final AndroidComponents instance;

    static {
        instance = AndroidComponentsLoader.isMainLooperAvailable() ? AndroidComponentsLoader.createInstance() : null;
    }

    public final Logger poster;
    public final MainThreadSupport mainThreadSupport;

    public AndroidComponents(Logger poster, MainThreadSupport mainThreadSupport) {
        this.poster = poster;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return instance != null;
    }

    public static AndroidComponents getInstance() {
        return instance;
    }
}
