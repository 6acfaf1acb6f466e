package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Status;

/** Fails a task with an ApiException holding the status. */
final class DefaultCallbackExecutor implements CallbackExecutor {
    @Override
    public Exception toException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }
}
