/*
 * Producer side of a task: it owns one TaskImpl, exposes it through getTask, and forwards each set
 * call to it. setResult and setException throw if the task is already complete, while the try
 * variants return false instead.
 */
package app.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskCompletionSource<TResult> {
    private final TaskImpl<TResult> task = new TaskImpl<>();

    @NonNull
    public Task<TResult> getTask() {
        return task;
    }

    public void setException(@NonNull Exception exception) {
        task.setException(exception);
    }

    public void setResult(@Nullable TResult result) {
        task.setResult(result);
    }

    public boolean trySetException(@NonNull Exception exception) {
        return task.trySetException(exception);
    }

    public boolean trySetResult(@Nullable TResult result) {
        return task.trySetResult(result);
    }
}
