package app.callback2;

/**
 * Outcome of one cast command (play, seek, stop), delivered on the main thread.
 */
public interface ResultCallback {
    void onSuccess();

    void onError(int code, String msg);
}
