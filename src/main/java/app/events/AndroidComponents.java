package app.events;

import bus.EventPoster;
import bus.MainThreadSupport;

public abstract class AndroidComponents {

    private static final AndroidComponents instance;

    static {
        // Resolved once at class load. This is null when there is no main looper, so check
        // isAvailable first.
        instance = AndroidComponentsLoader.isMainLooperAvailable() ? AndroidComponentsLoader.createInstance() : null;
    }

    public final EventPoster poster;
    public final MainThreadSupport mainThreadSupport;

    public AndroidComponents(EventPoster poster, MainThreadSupport mainThreadSupport) {
        this.poster = poster;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return instance != null;
    }

    /**
     * May return null.
     */
    public static AndroidComponents getInstance() {
        return instance;
    }
}
