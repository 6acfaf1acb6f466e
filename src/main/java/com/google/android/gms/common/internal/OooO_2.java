package com.google.android.gms.common.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.signin2.SignInOptions;

/** What a client is built with: the scopes and the sign-in options (ClientSettings). */
public final class OooO_2 {
    private final Set<Scope> requiredScopes;
    private final Set<Scope> allRequestedScopes;
    private final SignInOptions signInOptions;
    @Nullable
    private Integer clientSessionId;

    public OooO_2(@Nullable Set<Scope> requiredScopes, @Nullable SignInOptions signInOptions) {
        this.requiredScopes = requiredScopes == null ? Collections.emptySet() : Collections.unmodifiableSet(requiredScopes);
        this.allRequestedScopes = new HashSet<>(this.requiredScopes);
        this.signInOptions = signInOptions == null ? SignInOptions.DEFAULT : signInOptions;
    }

    /** Every scope asked for. */
    public Set<Scope> OooO0Oo() {
        return allRequestedScopes;
    }

    /** The scopes the client needs. */
    public Set<Scope> OooO0oO() {
        return requiredScopes;
    }

    /** The sign-in options. */
    public SignInOptions OooO0oo() {
        return signInOptions;
    }

    @Nullable
    public Integer getClientSessionId() {
        return clientSessionId;
    }

    /** Sets the id of the session the client is built for. */
    public void OooOO0O(int clientSessionId) {
        this.clientSessionId = clientSessionId;
    }
}
