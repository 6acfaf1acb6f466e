/*
 * Executor that posts each runnable to a handler on the main looper. The runnable therefore runs
 * later on the main thread, not inside execute.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.util.handler.MainHandler;

final class MainThreadExecutor implements Executor {

    private final Handler handler;

    public MainThreadExecutor() {
        this.handler = new MainHandler(Looper.getMainLooper());
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        handler.post(runnable);
    }
}
