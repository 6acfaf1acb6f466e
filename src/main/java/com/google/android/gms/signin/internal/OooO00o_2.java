/*
 * Plugs the sign-in service into the common client base. The constructor passes service id OoooOOO
 * and the connection callbacks up, and the overrides give the descriptor, the start action, the
 * request extras and the binder lookup. Ooooooo builds extras from ClientSettings and puts in only
 * the client session id, when one is set. OooOOO hands OooO0o a callback that does nothing, and
 * OooO0oO answers its callbacks at once without calling the service.
 */
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import app.cast.CastLogger;
import app.signin2.SignInClient;
import app.signin3.SignInCallbacks;

/**
 * The client of the sign-in service of Play services (SignInClientImpl). Sign-in is a service
 * that can't be had here: a sign-in is answered at once with SERVICE_MISSING, and no account is
 * ever signed in.
 */
public class OooO00o_2 extends com.google.android.gms.common.internal.OooOO0_2 implements SignInClient {
    /** The id of the sign-in service. */
    public static final int OoooOOO = 44;

    /**
     * Log tag for warnings from this client.
     */
    private static final CastLogger LOG = new CastLogger("SignInClientImpl");

    private final boolean requiresSignIn;
    private final Bundle signInOptions;

    public OooO00o_2(Context context, Looper looper, boolean requiresSignIn, com.google.android.gms.common.internal.OooO_2 settings, Bundle signInOptions,
                     com.google.android.gms.common.api.OooO0o_2.OooO00o_2 connectionCallbacks,
                     com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 connectionFailedListener) {
        super(context, looper, OoooOOO, settings, connectionCallbacks, connectionFailedListener);
        this.requiresSignIn = requiresSignIn;
        this.signInOptions = signInOptions;
    }

    /** The sign-in options of the client settings as request extras. */
    public static Bundle Ooooooo(com.google.android.gms.common.internal.OooO_2 settings) {
        Bundle bundle = new Bundle();
        Integer sessionId = settings.getClientSessionId();
        // A null session id leaves the Bundle empty, with no default written.
        if (sessionId != null) {
            bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
        }
        return bundle;
    }

    @Override
    public boolean OooO() {
        return requiresSignIn;
    }

    @Override
    protected Bundle OooOo() {
        // Returns the stored Bundle as it is, without copying it.
        return signInOptions;
    }

    @Override
    @Nullable
    protected IInterface OooOOOo(IBinder binder) {
        // Only an in-process interface is returned. A remote binder gives null, since
        // queryLocalInterface finds nothing for it and no proxy is built here.
        return binder == null ? null : binder.queryLocalInterface(OooOoo());
    }

    @Override
    protected String OooOoo() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    protected String OooOooO() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    public void OooOOO() {
        // The lambda drops whatever result it is given.
        OooO0o(result -> { });
    }

    @Override
    public void OooO0oO(SignInCallbacks callbacks) {
        try {
            callbacks.onSignInResponse(new zak(new ConnectionResult(ConnectionResult.SERVICE_MISSING), null));
        } catch (RemoteException e) {
            LOG.warn("Remote service probably died when signIn is called");
        }
    }
}
