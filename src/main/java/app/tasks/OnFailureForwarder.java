/*
 * Forwards only failures to an OnFailureListener through its executor. The runnable reaches the
 * listener and lock through the static accessors.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class OnFailureForwarder<TResult> implements CompletionCallback<TResult> {

    private final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    private OnFailureListener listener;
    private final Object lock = new Object();

    public OnFailureForwarder(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public final void onComplete(@NonNull Task<TResult> task) {
        // For example, a task completed by setResult(null) is successful, so nothing is posted;
        // only a completion by exception gets past this check.
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new FailureRunnable(this, task));
    }

    static OnFailureListener getListener(OnFailureForwarder forwarder) {
        return forwarder.listener;
    }

    static Object getLock(OnFailureForwarder forwarder) {
        return forwarder.lock;
    }
}
