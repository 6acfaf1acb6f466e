package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ApiManager;
import com.google.android.gms.common.api.internal.FeatureGatedOperation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;

import app.auth.connect.ApiKey;
import app.auth.connect.RegistrationHolder;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

/**
 * The entry to one API of Google Play services (GoogleApi): its calls run through ApiManager on
 * the API's client and come back as tasks.
 */
public class OooO0OO_2<O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2> implements OooO_2 {
    private final Context context;
    private final com.google.android.gms.common.api.OooO00o_2<O> api;
    private final O options;
    private final Looper looper;
    private final ApiKey<O> apiKey;

    protected OooO0OO_2(Context context, com.google.android.gms.common.api.OooO00o_2<O> api, O options, OooO00o_2 settings) {
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(api, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
        this.options = options;
        this.looper = settings.looper != null ? settings.looper : Looper.getMainLooper();
        this.apiKey = ApiKey.create(api, options, null);
    }

    public final Context getApplicationContext() {
        return context;
    }

    public final com.google.android.gms.common.api.OooO00o_2<O> getApi() {
        return api;
    }

    public final O getApiOptions() {
        return options;
    }

    @Override
    public final ApiKey<O> getApiKey() {
        return apiKey;
    }

    /** The looper the API calls back on. */
    public final Looper OooOo0() {
        return looper;
    }

    private <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, R> Task<R> run(FeatureGatedOperation<A, R> operation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        ApiManager.getInstance().execute(this, operation, source);
        return source.getTask();
    }

    /** Runs a call that reads (doRead). */
    public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, R> Task<R> OooOOO(FeatureGatedOperation<A, R> operation) {
        return run(operation);
    }

    /** Runs a call that writes (doWrite). */
    public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, R> Task<R> OooO0oO(FeatureGatedOperation<A, R> operation) {
        return run(operation);
    }

    /** Runs a write that may be dropped (doBestEffortWrite). */
    public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, R> Task<R> OooOOo(FeatureGatedOperation<A, R> operation) {
        return run(operation);
    }

    /** Runs an API call whose result comes back as a pending result. */
    public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO0O0_2<? extends OooOOO_2, A>> T OooOOo0(T call) {
        ApiManager.getInstance().enqueue(this, call);
        return call;
    }

    /** Holds a listener to call on this API's looper. */
    public <L> ListenerHolder<L> registerListener(L listener, String tag) {
        return new ListenerHolder<>(looper, Preconditions.checkNotNull(listener, "Listener must not be null"), Preconditions.checkNotNull(tag, "Listener type must not be null"));
    }

    /** Registers a listener with the service. */
    public Task<Void> doRegisterEventListener(RegistrationHolder registration) {
        Preconditions.checkNotNull(registration);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ApiManager.getInstance().register(this, registration, source);
        return source.getTask();
    }

    /** Unregisters the listener registered under the key. */
    public Task<Boolean> doUnregisterEventListener(ListenerHolder.ListenerKey<?> key, int methodKey) {
        Preconditions.checkNotNull(key, "Listener key cannot be null.");
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        ApiManager.getInstance().unregister(this, key, source);
        return source.getTask();
    }

    /** How a GoogleApi runs (Settings): the looper it calls back on. */
    public static class OooO00o_2 {
        /** The main looper. */
        public static final OooO00o_2 OooO0OO = new OooO00o_2(null);

        @Nullable
        final Looper looper;

        OooO00o_2(@Nullable Looper looper) {
            this.looper = looper;
        }
    }
}
