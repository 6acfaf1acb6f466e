/*
 * Passes the Status of a sign-out result straight to the stored RevokeOperation through its
 * OooO00o method.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class CallbackAdapter extends SignInCallbacksAdapter {
    final RevokeOperation callback;

    CallbackAdapter(final RevokeOperation callback) {
        this.callback = callback;
    }

    @Override
    public final void onSignOut(final Status status) throws RemoteException {
        this.callback.OooO00o(status);
    }
}
