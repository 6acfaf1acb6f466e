/*
 * A Handler that runs its messages on the Looper passed to its constructor.
 */
package app.util.handler;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {

    public MainHandler(Looper looper) {
        super(looper);
    }
}
