/*
 * Pairs an api key with the completion source that carries a Boolean result for it; both are set
 * once in the constructor and only read back through the two getters.
 */
package com.google.android.gms.common.api.internal;

import app.auth.connect.ApiKey;
import app.tasks.TaskCompletionSource;

/**
 * A wrapper around {@link ApiKey} and {@link TaskCompletionSource}.
 */
final class ApiKeyTaskPair {

    private ApiKey<?> apiKey;
    private TaskCompletionSource<Boolean> completionSource;

    ApiKeyTaskPair(ApiKey<?> apiKey, TaskCompletionSource<Boolean> completionSource) {
        this.apiKey = apiKey;
        this.completionSource = completionSource;
    }

    public final ApiKey<?> getApiKey() {
        return this.apiKey;
    }

    public final TaskCompletionSource<Boolean> getCompletionSource() {
        return this.completionSource;
    }
}
