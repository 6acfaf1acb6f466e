/*
 * Callback that passes a reply status into the SignOutOperation that created it.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class StatusCallback extends SignInCallbacksAdapter {
  final SignOutOperation callback;

  StatusCallback(SignOutOperation signOutOperation) {
    this.callback = signOutOperation;
  }

  @Override
  public final void onRevoke(Status status) throws RemoteException {
    // Goes through SignInBaseOperation.OooO00o, which casts the status before passing it on.
    // Callbacks not overridden here still throw.
    this.callback.OooO00o(status);
  }
}
