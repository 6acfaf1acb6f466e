/*
 * Turns a pending result into a Task. toTask makes a completion source, hands it to a status
 * listener together with the pending result, the mapper and one shared exception factory, and
 * returns the task at once. That listener is the only other holder of the completion source, so
 * the task's outcome is set from there. toVoidTask does the same with a mapper for Void tasks.
 */
package com.google.android.gms.common.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.connect.PlainStatusExceptionFactory;
import app.auth.connect.StatusExceptionFactory;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

/**
 * Utility methods for dealing with tasks and pending results.
 */
public class ApiTaskUtils {
    private static final StatusExceptionFactory callbackExecutor = new PlainStatusExceptionFactory();

    @NonNull
    public static <R extends com.google.android.gms.common.api.OooOOO_2, T> Task<T> toTask(
            @NonNull com.google.android.gms.common.api.OooOO0_2<R> pendingResult,
            @NonNull ResultMapper<R, T> mapper) {
        final TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();
        pendingResult.addStatusListener(new TaskStatusListener(pendingResult, completionSource, mapper, callbackExecutor));
        return completionSource.getTask();
    }

    @NonNull
    public static <R extends com.google.android.gms.common.api.OooOOO_2> Task<Void> toVoidTask(
            @NonNull com.google.android.gms.common.api.OooOO0_2<R> pendingResult) {
        return toTask(pendingResult, new VoidResultMapper());
    }

    /**
     * Maps a finished result to the task's value; map is marked nullable, so it may give null.
     */
    public interface ResultMapper<R extends com.google.android.gms.common.api.OooOOO_2, T> {
        @Nullable
        T map(@NonNull R result);
    }
}
