package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

/**
 * A connection to Google Play services shared by several APIs (GoogleApiClient). Subclasses decide
 * what each call does; the base refuses.
 */
public abstract class OooO0o_2 {
    /** Runs an API call on this client and returns it. */
    public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, T extends com.google.android.gms.common.api.internal.OooO0O0_2<? extends OooOOO_2, A>> T OooO00o(T call) {
        throw new UnsupportedOperationException();
    }

    private static final java.util.Set<OooO0o_2> ALL_CLIENTS = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    protected OooO0o_2() {
        synchronized (ALL_CLIENTS) {
            ALL_CLIENTS.add(this);
        }
    }

    /** Every client made in this process. */
    public static java.util.Set<OooO0o_2> OooO0O0() {
        synchronized (ALL_CLIENTS) {
            return new java.util.HashSet<>(ALL_CLIENTS);
        }
    }

    /** The looper the client calls back on. */
    public Looper OooO0OO() {
        throw new UnsupportedOperationException();
    }

    /** Signs the client out where it is signed in; nothing by default. */
    public void OooO0o0() {
    }

    /** Told when the client connects or its connection is suspended. */
    public interface OooO00o_2 extends app.auth.connect.ConnectionCallbacks {
        void OooOo0o(@Nullable Bundle connectionHint);

        void OooOOo(int cause);

        @Override
        default void onConnected(@Nullable Bundle connectionHint) {
            OooOo0o(connectionHint);
        }

        @Override
        default void onConnectionSuspended(int cause) {
            OooOOo(cause);
        }
    }

    /** Told when connecting fails. */
    public interface OooO0O0_2 extends app.auth.connect.OnConnectionFailedListener {
        void OooOo00(ConnectionResult result);

        @Override
        default void onConnectionFailed(ConnectionResult result) {
            OooOo00(result);
        }
    }
}
