/*
 * Builds the exception for a second completion of a finished Task. The message names how the task
 * first finished, and the task's exception, if any, becomes the cause.
 */
package com.google.android.gms.tasks;

import app.tasks.Task;

/** Thrown when a task that has already completed is completed again. */
public final class DuplicateTaskCompletionException extends IllegalStateException {
    private DuplicateTaskCompletionException(String message, Throwable cause) {
        super(message, cause);
    }

    public static IllegalStateException of(Task<?> task) {
        if (!task.isComplete()) {
            return new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
        }
        Exception failure = task.getException();
        // Failure is checked before success and cancellation; a successful task with result 42
        // gives "Complete with: result 42".
        String state = failure != null ? "failure" : task.isSuccessful() ? "result " + task.getResult() : task.isCanceled() ? "cancellation" : "unknown issue";
        return new DuplicateTaskCompletionException("Complete with: " + state, failure);
    }
}
