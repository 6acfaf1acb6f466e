/*
 * Adds ClientSettings to the Play-services client base and gives fixed answers for the API client
 * interface. No sign-in is required, so the scopes come out empty, account access is ignored and a
 * sign-out callback is called at once.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import app.auth.connect.ConnectionCallbacks;
import app.auth.connect.OnConnectionFailedListener;

/** A client of a Play-services API built from its ClientSettings (GmsClient). */
public abstract class OooOO0_2 extends OooO0o_2 implements OooO00o_2.OooOO0_2 {
    private final com.google.android.gms.common.internal.OooO_2 clientSettings;

    protected OooOO0_2(Context context, Looper looper, int serviceId, com.google.android.gms.common.internal.OooO_2 clientSettings, @Nullable ConnectionCallbacks connectionCallbacks, @Nullable OnConnectionFailedListener failedListener) {
        super(context, looper, serviceId, connectionCallbacks, failedListener);
        // Null settings fail here at construction, before OooO00o could ever read them.
        this.clientSettings = Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
    }

    @Override
    public Set<Scope> OooO00o() {
        // OooO returns false in this class, so this gives an empty set unless a subclass overrides
        // OooO to return true.
        return OooO() ? clientSettings.OooO0oO() : Collections.emptySet();
    }

    @Override
    public void OooO0O0(@Nullable OooOOO_2 accountAccessor, Set<Scope> scopes) {
    }

    @Override
    public void OooO0oo(OooO0o_2.OooO_2 callbacks) {
        // Called synchronously on the calling thread, since there is no sign-out work to wait for.
        callbacks.OooO00o();
    }

    @Override
    public boolean OooO() {
        return false;
    }

    @Override
    public Feature[] OooOO0O() {
        // Reports the same list as OooOOoo, which is an empty array unless a subclass overrides
        // it.
        return OooOOoo();
    }

    @Override
    public boolean OooOOO0() {
        return true;
    }

    /** Whether the client reports telemetry. */
    public boolean Oooo() {
        return false;
    }

    /** Whether the service is looked up each time it is bound. */
    protected boolean Oooo00O() {
        return false;
    }
}
