package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.OooOOO_2;
import com.google.android.gms.common.internal.OooO_2;

import java.util.Set;

import app.auth.connect.ConnectionCallbacks;
import app.auth.connect.OnConnectionFailedListener;

/**
 * An API of Google Play services (Api): its name, the builder of its client and the key that
 * identifies that client.
 */
public final class OooO00o_2<O extends OooO00o_2.OooO0o_2> {
    private final String name;
    private final OooO00o_3<?, O> clientBuilder;
    private final OooOO0O_2<?> clientKey;

    public <C extends OooOO0_2> OooO00o_2(String name, OooO00o_3<C, O> clientBuilder, OooOO0O_2<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** The builder of this API's client. */
    public OooO00o_3<?, O> OooO00o() {
        return clientBuilder;
    }

    /** The key of this API's client. */
    public OooOO0O_2<?> OooO0O0() {
        return clientKey;
    }

    /** The name of this API. */
    public String OooO0OO() {
        return name;
    }

    /** Any client of an API. */
    public interface OooO0O0_2 {
    }

    /** Options of an API. */
    public interface OooO0o_2 {
        /** No options. */
        OooO0OO_2 OooO00o = new OooO0OO_2() {
        };

        /** The options of an API that takes none. */
        interface OooO0OO_2 extends OooO0o_2 {
        }
    }

    /** A connection to the service behind an API. */
    public interface OooOO0_2 extends OooO0O0_2 {
        /** The scopes a connectionless call may use. */
        Set<Scope> OooO00o();

        /** Asks for the remote service with the account's access and the scopes. */
        void OooO0O0(OooOOO_2 accountAccessor, Set<Scope> scopes);

        /** Disconnects, keeping the reason. */
        void OooO0OO(String reason);

        /** Whether it is connecting. */
        boolean OooO0Oo();

        /** Connects, reporting to the callbacks. */
        void OooO0o(com.google.android.gms.common.internal.OooO0o_2.OooO0OO_2 callbacks);

        /** The package of the service. */
        String OooO0o0();

        /** Signs out. */
        void OooO0oo(com.google.android.gms.common.internal.OooO0o_2.OooO_2 callbacks);

        /** Whether the client needs a signed-in account. */
        boolean OooO();

        /** The lowest version of the service that serves this client. */
        int OooOO0();

        /** The features the connected service offers. */
        Feature[] OooOO0O();

        /** The reason of the last disconnect. */
        String OooOO0o();

        /** Whether the client needs Google Play services. */
        boolean OooOOO0();

        void disconnect();

        boolean isConnected();
    }

    /** The key under which a client of an API is kept. */
    public static final class OooOO0O_2<C extends OooOO0_2> {
    }

    /** Builds the client of an API (AbstractClientBuilder). */
    public abstract static class OooO00o_3<T extends OooOO0_2, O> {
        /** Builds the client with GoogleApiClient callbacks; a builder overrides one of the two. */
        public T OooO00o(Context context, Looper looper, OooO_2 settings, O options,
                com.google.android.gms.common.api.OooO0o_2.OooO00o_2 callbacks,
                com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 failedListener) {
            return OooO0O0(context, looper, settings, options, callbacks, failedListener);
        }

        /** Builds the client with plain connection callbacks; a builder overrides one of the two. */
        public T OooO0O0(Context context, Looper looper, OooO_2 settings, O options,
                ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
}
