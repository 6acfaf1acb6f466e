/*
 * Adapts an OnCompleteListener to the callback queue. On completion it checks under its lock that
 * a listener is set, then hands a CompleteListenerRunnable to the executor outside the lock. The
 * listener runs on the executor's thread whatever the task's outcome. The runnable reaches the
 * listener and lock through the two static accessors.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class OnCompleteForwarder<TResult> implements CompletionCallback<TResult> {

    private final Executor executor;
    @GuardedBy("mLock")
    @Nullable
    private OnCompleteListener<TResult> listener;
    private final Object lock = new Object();

    public OnCompleteForwarder(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompleteListenerRunnable(this, task));
    }

    static OnCompleteListener getListener(OnCompleteForwarder forwarder) {
        return forwarder.listener;
    }

    static Object getLock(OnCompleteForwarder forwarder) {
        return forwarder.lock;
    }
}
