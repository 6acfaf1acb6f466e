/*
 * Binder service that lets Google Play services revoke access or sign out. Each call first checks
 * that the caller's UID belongs to Play services. Revoking clears the stored account and options.
 * Signing out builds a sign-in client and calls one of two client methods, depending on whether an
 * account is stored.
 */
package app.signin;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.OooO00o_2;
import com.google.android.gms.auth.api.signin.OooO0O0_2;

import app.util.PlayServicesUidChecker;

public final class SignInService extends RevocationServiceStub {
    private final Context context;

    public SignInService(final Context context) {
        this.context = context;
    }

    /**
     * Binder.getCallingUid gives the UID of the process making the current binder call, so the
     * check has to run before any work; a mismatch throws SecurityException.
     */
    private void checkCallerPermission() {
        if (!PlayServicesUidChecker.isGooglePlayServicesUid(context, Binder.getCallingUid()))
            throw new SecurityException("Calling UID " + Binder.getCallingUid() + " is not Google Play services.");
    }

    @Override
    public final void revokeAccess() {
        checkCallerPermission();
        SignInManager.getInstance(context).clearAuth();
    }

    @Override
    public final void signOut() {
        checkCallerPermission();
        final SignInAccountStore storage = SignInAccountStore.getInstance(context);
        final GoogleSignInAccount account = storage.getDefaultAccount();
        // With no stored account the client gets the default options OooOo0O, and stored options
        // are read only when an account exists.
        GoogleSignInOptions o = GoogleSignInOptions.OooOo0O;
        if (account != null) {
            o = storage.getDefaultOptions();
        }

        final OooO0O0_2 client = OooO00o_2.OooO00o(context, o);
        if (account != null) {
            client.OooOoo0();
        } else {
            client.OooOoo();
        }
    }
}
