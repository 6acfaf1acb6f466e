/*
 * Single-completion task. A set or trySet call records a result or an exception under the lock,
 * marks the task completed, and then drains the callback queue. Listeners added before completion
 * wait in that queue. Listeners added after it are run at once by dispatchIfComplete. Each
 * listener runs through its forwarder's executor.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class TaskImpl<TResult> extends Task<TResult> {

    /**
     * Holds forwarders registered before completion; after completion each newly added forwarder
     * is drained right away.
     */
    private final CallbackQueue<TResult> callbackQueue;
    /**
     * Volatile because isCanceled reads it without taking the lock.
     */
    private volatile boolean canceled;
    @GuardedBy("mLock")
    private boolean completed;
    @GuardedBy("mLock")
    private Exception exception;
    @GuardedBy("mLock")
    @Nullable
    private TResult result;
    private final Object lock = new Object();

    public TaskImpl() {
        callbackQueue = new CallbackQueue<>();
    }

    @GuardedBy("mLock")
    private final void checkComplete() {
        // Preconditions.checkState throws IllegalStateException with this message when the task
        // has not completed.
        Preconditions.checkState(completed, "Task is not yet complete");
    }

    @GuardedBy("mLock")
    private final void checkNotComplete() {
        if (completed) {
            // Makes a second setResult or setException fail loudly instead of overwriting the
            // first outcome.
            throw DuplicateTaskCompletionException.of(this);
        }
    }

    @GuardedBy("mLock")
    private final void checkNotCanceled() {
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * Runs after each registration. If the task is not yet complete, the new callback stays queued
     * for the set call's drain. The completed flag is read under the lock, but the drain runs
     * outside it, so callbacks never run while the task's lock is held.
     */
    private final void dispatchIfComplete() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        callbackQueue.drain(this);
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            // For example, setResult(null) gives true, while setException(e) gives false because
            // an exception is stored.
            return (completed && !canceled && exception == null);
        }
    }

    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        callbackQueue.enqueue(new OnCompleteForwarder<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    @NonNull
    public final Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
        Executor executor = TaskExecutors.MAIN_THREAD;
        callbackQueue.enqueue(new OnCompleteForwarder<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    @NonNull
    public final Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        addFailureListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    @NonNull
    public final Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        addSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    /**
     * Checks happen in order. An incomplete task throws IllegalStateException and a canceled one
     * throws CancellationException. A failed task throws RuntimeExecutionException wrapping the
     * stored exception. Otherwise the result is returned, which may be null.
     */
    public final TResult getResult() {
        synchronized (lock) {
            checkComplete();
            checkNotCanceled();
            Exception ex = exception;
            if (ex != null) {
                throw new RuntimeExecutionException(ex);
            }
            return result;
        }
    }

    @Nullable
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public final boolean isCanceled() {
        return canceled;
    }

    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @NonNull
    public final Task<TResult> addFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        callbackQueue.enqueue(new OnFailureForwarder<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    @NonNull
    public final Task<TResult> addSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        callbackQueue.enqueue(new OnSuccessForwarder<>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    /**
     * Example: setException(e) after setResult(x) throws DuplicateTaskCompletionException, leaving
     * result x and no exception. A null e throws before the lock is taken.
     */
    public final void setException(@NonNull Exception e) {
        Preconditions.checkNotNull(e, "Exception must not be null");
        synchronized (lock) {
            checkNotComplete();
            completed = true;
            exception = e;
        }
        // The drain runs after the lock is released, so other threads can read the task's state
        // while callbacks run.
        callbackQueue.drain(this);
    }

    /**
     * Like setException, but a task that is already complete returns false and keeps its first
     * outcome. A null exception still throws.
     */
    public final boolean trySetException(@NonNull Exception e) {
        Preconditions.checkNotNull(e, "Exception must not be null");
        synchronized (lock) {
            if (completed) {
                return false;
            } else {
                completed = true;
                exception = e;
            }
        }
        callbackQueue.drain(this);
        return true;
    }

    /**
     * A null result is allowed and still counts as success; a second completion throws
     * DuplicateTaskCompletionException.
     */
    public final void setResult(@Nullable TResult result) {
        synchronized (lock) {
            checkNotComplete();
            completed = true;
            this.result = result;
        }
        callbackQueue.drain(this);
    }

    /**
     * Returns false without changing anything if the task already completed, for example after an
     * earlier setException.
     */
    public final boolean trySetResult(@Nullable TResult result) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.result = result;
        }
        callbackQueue.drain(this);
        return true;
    }
}
