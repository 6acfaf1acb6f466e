/*
 * Owns one API client and runs calls on it once it is connected. run performs a call at once on a
 * connected client; otherwise it queues the call with its failure handler and starts a connect if
 * none is under way. OooOo0o drains the queue in order, and OooOo00 fails each queued call with an
 * ApiException built from the connection's error.
 */
package com.google.android.gms.common.api.internal;

import android.content.Context;
import android.os.Bundle;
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
import java.util.List;

/** The client of one api key with the calls that wait for it to connect. */
public final class oo000o_2<O extends OooO00o_2.OooO0o_2> implements OooO0o_2.OooO00o_2, OooO0o_2.OooO0O0_2, com.google.android.gms.common.internal.OooO0o_2.OooO0OO_2 {
    final OooO00o_2.OooOO0_2 client;
    private final List<ClientAction> waiting = new ArrayList<>();
    private final List<Failure> failures = new ArrayList<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    oo000o_2(OooO0OO_2<?> api) {
        Context context = api.getApplicationContext();
        OooO_2 settings = new OooO_2(null, null);
        OooO00o_2.OooO00o_3 builder = api.getApi().OooO00o();
        // The client is built on the main looper with this object as both connection and failure
        // callbacks, so those callbacks drain or fail the queue.
        client = (OooO00o_2.OooOO0_2) builder.OooO00o(context, Looper.getMainLooper(), settings, api.getApiOptions(), this, this);
    }

    void run(ClientAction action, Failure failure) {
        if (client.isConnected()) {
            perform(action, failure);
            return;
        }
        // waiting and failures are parallel lists: entry i of each belongs to the same call, so
        // they are added and cleared together.
        waiting.add(action);
        failures.add(failure);
        // A run made while connecting only queues its call, so one connect serves every waiting
        // call.
        if (!client.OooO0Oo()) {
            client.OooO0o(this);
        }
    }

    private void perform(ClientAction action, Failure failure) {
        try {
            action.run(client);
        } catch (RemoteException | RuntimeException e) {
            // Runtime exceptions are passed on as they are. A RemoteException becomes an
            // ApiException with status 8 and its message.
            failure.fail(e instanceof RuntimeException ? e : new ApiException(new Status(8, e.getMessage())));
        }
    }

    @Override
    public void OooOo0o(@Nullable Bundle connectionHint) {
        // The lists are copied and cleared first, so the loop works on a snapshot and the live
        // lists are empty for any new run.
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

    /** A call to make on the connected client. */
    interface ClientAction {
        void run(OooO00o_2.OooOO0_2 client) throws RemoteException;
    }

    /** Told that a call failed. */
    interface Failure {
        void fail(Exception e);
    }
}
