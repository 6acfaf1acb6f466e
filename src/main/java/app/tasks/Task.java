/*
 * Abstract view of an asynchronous result. Callers query completion, success, cancellation, result
 * and exception. They also register listeners that are called once the outcome is known. Each add
 * method returns a Task, so registrations can be chained.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener);

    @NonNull
    public abstract Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener);

    @NonNull
    public abstract Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener);

    public abstract TResult getResult();

    @Nullable
    public abstract Exception getException();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

}
