/*
 * Factory whose forException returns a task that has already failed with the given exception, so
 * listeners added later run at once through their executors.
 */
package app.tasks;

import androidx.annotation.NonNull;

public final class Tasks {
    @NonNull
    public static<TResult> Task<TResult> forException(@NonNull Exception exception) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.setException(exception);
        return task;
    }
}
