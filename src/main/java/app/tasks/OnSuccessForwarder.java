/*
 * Forwards only successful completions. Failed or canceled tasks are ignored; otherwise, after
 * checking under the lock that a listener is set, it posts a SuccessRunnable to the executor. The
 * wildcard listener type lets a listener for a supertype of TResult accept the result.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

final class OnSuccessForwarder<TResult> implements CompletionCallback<TResult> {
    private final Executor executor;
    @GuardedBy("mLock")
    @Nullable
    private OnSuccessListener<? super TResult> listener;
    private final Object lock = new Object();

    public OnSuccessForwarder(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public final void onComplete(@NonNull Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessRunnable(this, task));
        }
    }

    static OnSuccessListener getListener(OnSuccessForwarder forwarder) {
        return forwarder.listener;
    }

    static Object getLock(OnSuccessForwarder forwarder) {
        return forwarder.lock;
    }
}
