package app.status;

/**
 * Told by ActivityStack when the app as a whole moves between foreground and background.
 */
public interface AppStatusListener {
    void onBecameForeground();

    void onBecameBackground();
}
