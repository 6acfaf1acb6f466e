package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0OO_2;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.auth.connect.ApiKey;
import app.auth.connect.RegistrationHolder;
import app.tasks.TaskCompletionSource;

/**
 * Runs the calls of every GoogleApi (GoogleApiManager): one client per api key, connected on first
 * use on the main looper; calls wait for the connection and fail with its status when it fails.
 */
public final class ApiManager {
    private static ApiManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ApiKey<?>, oo000o_2<?>> connections = new HashMap<>();
    private final Map<ListenerHolder.ListenerKey<?>, OooOOO_2<OooO00o_2.OooO0O0_2, ?>> unregisterCalls = new HashMap<>();
    private final Set<ConnectionlessLifecycleHelper> helpers = new HashSet<>();

    private ApiManager() {
    }

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /** Runs an operation on the api's client and completes the source with its outcome. */
    @SuppressWarnings("unchecked")
    public <A extends OooO00o_2.OooO0O0_2, R> void execute(OooO0OO_2<?> api, FeatureGatedOperation<A, R> operation, TaskCompletionSource<R> source) {
        handler.post(() -> connectionFor(api).run(client -> operation.doExecute((A) client, source), source::trySetException));
    }

    /** Runs an API call on the api's client. */
    @SuppressWarnings("unchecked")
    public <A extends OooO00o_2.OooO0O0_2> void enqueue(OooO0OO_2<?> api, OooO0O0_2<?, A> call) {
        handler.post(() -> connectionFor(api).run(client -> call.run((A) client), e -> call.setFailedResult(statusOf(e))));
    }

    /** Registers a listener with the service; the holder's key unregisters it later. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void register(OooO0OO_2<?> api, RegistrationHolder registration, TaskCompletionSource<Void> source) {
        handler.post(() -> connectionFor(api).run(client -> {
            OooOO0_2 registerCall = registration.registerCall;
            ListenerHolder.ListenerKey<?> key = registerCall.getListenerHolder().getListenerKey();
            unregisterCalls.put(key, (OooOOO_2) registration.unregisterCall);
            registerCall.registerListener(client, source);
            registration.completion.run();
        }, source::trySetException));
    }

    /** Unregisters the listener registered under the key; fails where none is. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void unregister(OooO0OO_2<?> api, ListenerHolder.ListenerKey<?> key, TaskCompletionSource<Boolean> source) {
        handler.post(() -> {
            OooOOO_2 unregisterCall = unregisterCalls.remove(key);
            if (unregisterCall == null) {
                source.trySetException(new ApiException(new Status(4002, "Listener not registered")));
                return;
            }
            connectionFor(api).run(client -> unregisterCall.unregisterListener(client, source), source::trySetException);
        });
    }

    public void addConnectionlessHelper(ConnectionlessLifecycleHelper helper) {
        synchronized (helpers) {
            helpers.add(helper);
        }
    }

    public void removeConnectionlessHelper(ConnectionlessLifecycleHelper helper) {
        synchronized (helpers) {
            helpers.remove(helper);
        }
    }

    /** A connection failure the user may resolve: every client that is not connected tries again. */
    public void handleConnectionFailure(ConnectionResult result, int clientId) {
        handler.post(this::handleReset);
    }

    /** Drops the clients that are not connected, so the next call connects anew. */
    public void handleReset() {
        handler.post(() -> connections.values().removeIf(connection -> !connection.client.isConnected()));
    }

    /** Disconnects every client (after a sign-out). */
    public void disconnectAll() {
        handler.post(() -> {
            for (oo000o_2<?> connection : connections.values()) {
                connection.client.disconnect();
            }
            connections.clear();
        });
    }

    private oo000o_2<?> connectionFor(OooO0OO_2<?> api) {
        oo000o_2<?> connection = connections.get(api.getApiKey());
        if (connection == null) {
            connection = new oo000o_2<>(api);
            connections.put(api.getApiKey(), connection);
        }
        return connection;
    }

    static Status statusOf(Exception e) {
        return e instanceof ApiException ? ((ApiException) e).getStatus() : new Status(8, e.getMessage());
    }

}
