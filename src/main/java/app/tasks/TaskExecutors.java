/*
 * Shared executors: MAIN_THREAD posts work to the main looper, and DIRECT_EXECUTOR runs it on the
 * calling thread.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    @NonNull
    public static final Executor MAIN_THREAD = new MainThreadExecutor();
    static final Executor DIRECT_EXECUTOR = new DirectExecutor();
}
