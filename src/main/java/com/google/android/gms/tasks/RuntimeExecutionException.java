package com.google.android.gms.tasks;

/** Wraps the exception of a failed task when its result is asked for. */
public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
