package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0OO_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.OooO_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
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
    private final Map<ApiKey<?>, ClientConnection> connections = new HashMap<>();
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
            for (ClientConnection connection : connections.values()) {
                connection.client.disconnect();
            }
            connections.clear();
        });
    }

    private ClientConnection connectionFor(OooO0OO_2<?> api) {
        ClientConnection connection = connections.get(api.getApiKey());
        if (connection == null) {
            connection = new ClientConnection(api);
            connections.put(api.getApiKey(), connection);
        }
        return connection;
    }

    private static Status statusOf(Exception e) {
        return e instanceof ApiException ? ((ApiException) e).getStatus() : new Status(8, e.getMessage());
    }

    private interface ClientAction {
        void run(OooO00o_2.OooOO0_2 client) throws RemoteException;
    }

    private interface Failure {
        void fail(Exception e);
    }

    /** One client with the calls that wait for it to connect. */
    private final class ClientConnection implements OooO0o_2.OooO00o_2, OooO0o_2.OooO0O0_2, com.google.android.gms.common.internal.OooO0o_2.OooO0OO_2 {
        final OooO00o_2.OooOO0_2 client;
        private final List<ClientAction> waiting = new ArrayList<>();
        private final List<Failure> failures = new ArrayList<>();

        @SuppressWarnings({"unchecked", "rawtypes"})
        ClientConnection(OooO0OO_2<?> api) {
            Context context = api.getApplicationContext();
            OooO_2 settings = new OooO_2(null, null, context.getPackageName(), null);
            OooO00o_2.OooO00o_3 builder = api.getApi().OooO00o();
            client = (OooO00o_2.OooOO0_2) builder.OooO0O0(context, Looper.getMainLooper(), settings, api.getApiOptions(), this, this);
        }

        void run(ClientAction action, Failure failure) {
            if (client.isConnected()) {
                perform(action, failure);
                return;
            }
            waiting.add(action);
            failures.add(failure);
            if (!client.OooO0Oo()) {
                client.OooO0o(this);
            }
        }

        private void perform(ClientAction action, Failure failure) {
            try {
                action.run(client);
            } catch (RemoteException | RuntimeException e) {
                failure.fail(e instanceof RuntimeException ? e : new ApiException(new Status(8, e.getMessage())));
            }
        }

        @Override
        public void OooOo0o(@Nullable Bundle connectionHint) {
            List<ClientAction> actions = new ArrayList<>(waiting);
            List<Failure> failed = new ArrayList<>(failures);
            waiting.clear();
            failures.clear();
            for (int i = 0; i < actions.size(); i++) {
                perform(actions.get(i), failed.get(i));
            }
        }

        @Override
        public void OooOOo(int cause) {
            // The next call connects again.
        }

        @Override
        public void OooOo00(ConnectionResult result) {
            List<Failure> failed = new ArrayList<>(failures);
            waiting.clear();
            failures.clear();
            ApiException error = new ApiException(new Status(result.getErrorCode(), result.getErrorMessage()));
            for (Failure failure : failed) {
                failure.fail(error);
            }
        }

        @Override
        public void OooO00o(ConnectionResult result) {
            // The callbacks above report both outcomes.
        }
    }
}
