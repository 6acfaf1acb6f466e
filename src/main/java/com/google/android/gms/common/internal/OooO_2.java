package com.google.android.gms.common.internal;

import android.accounts.Account;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.signin2.SignInOptions;

/** What a client is built with: the account, the scopes and the sign-in options (ClientSettings). */
public final class OooO_2 {
    @Nullable
    private final Account account;
    private final Set<Scope> requiredScopes;
    private final Set<Scope> allRequestedScopes;
    private final String realClientPackageName;
    private final SignInOptions signInOptions;
    @Nullable
    private Integer clientSessionId;

    public OooO_2(@Nullable Account account, @Nullable Set<Scope> requiredScopes, String realClientPackageName, @Nullable SignInOptions signInOptions) {
        this.account = account;
        this.requiredScopes = requiredScopes == null ? Collections.emptySet() : Collections.unmodifiableSet(requiredScopes);
        this.allRequestedScopes = new HashSet<>(this.requiredScopes);
        this.realClientPackageName = realClientPackageName;
        this.signInOptions = signInOptions == null ? SignInOptions.DEFAULT : signInOptions;
    }

    @Nullable
    public Account getAccount() {
        return account;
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

    public String getRealClientPackageName() {
        return realClientPackageName;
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
