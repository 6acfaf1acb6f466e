/*
 * Holds completion callbacks until a task finishes, then runs each one once, in insertion order,
 * on the thread that calls drain. The queue is created lazily on the first enqueue.
 */
package app.tasks;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

final class CallbackQueue<TResult> {
    @GuardedBy("mLock")
    private boolean draining;
    @GuardedBy("mLock")
    private Queue<CompletionCallback<TResult>> pending;
    private final Object lock = new Object();

    public final void enqueue(@NonNull CompletionCallback<TResult> task) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque<>();
            }
            pending.add(task);
        }
    }

    public final void drain(@NonNull Task<TResult> task) {
        synchronized (lock) {
            // The draining flag stops a second drain from running the same queue at once; a
            // callback enqueued meanwhile is still picked up by the loop that is already running.
            if (pending == null || draining) {
                return;
            }
            draining = true;
        }
        CompletionCallback callback;
        while (true) {
            synchronized (lock) {
                callback = pending.poll();
                if (callback == null) {
                    draining = false;
                    return;
                }
            }
            // Each callback runs outside the lock, so a callback may enqueue further callbacks
            // without blocking.
            callback.onComplete(task);
        }
    }
}
