/*
 * Bridges a pending result's status callback to a task. On a successful status it fetches the
 * result, runs it through the mapper and sets that value on the completion source. On any other
 * status the exception factory turns the status into the task's exception. Each callback settles
 * the task one way or the other.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.common.api.OooOOO_2;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

import app.auth.connect.StatusExceptionFactory;
import app.tasks.TaskCompletionSource;

/** Completes a task from a pending result: its mapped result on success, else an exception. */
final class TaskStatusListener<R extends OooOOO_2, T> implements OooOO0_2.StatusListener {
    private final OooOO0_2<R> pendingResult;
    private final TaskCompletionSource<T> completionSource;
    private final ApiTaskUtils.ResultMapper<R, T> mapper;
    private final StatusExceptionFactory executor;

    TaskStatusListener(OooOO0_2<R> pendingResult, TaskCompletionSource<T> completionSource, ApiTaskUtils.ResultMapper<R, T> mapper, StatusExceptionFactory executor) {
        this.pendingResult = pendingResult;
        this.completionSource = completionSource;
        this.mapper = mapper;
        this.executor = executor;
    }

    @Override
    public void onComplete(Status status) {
        if (status.isSuccess()) {
            // The await is called with a zero timeout, so no waiting is asked for; this branch
            // runs only after the status has reported success.
            completionSource.setResult(mapper.map(pendingResult.await(0, TimeUnit.MILLISECONDS)));
        } else {
            completionSource.setException(executor.toException(status));
        }
    }
}
