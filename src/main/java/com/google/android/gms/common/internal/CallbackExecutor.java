package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Status;

/** Turns the status of a failed pending result into the exception its task fails with. */
public interface CallbackExecutor {
    Exception toException(Status status);
}
