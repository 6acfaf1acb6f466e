/*
 * Gives default bodies for every sign-in callback, each of which throws
 * UnsupportedOperationException. A subclass overrides only the callbacks it expects, so any other
 * callback that arrives fails instead of being silently dropped.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
  @Override
  public void onSignOut(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onSignIn(GoogleSignInAccount googleSignInAccount, Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void onRevoke(Status status) throws RemoteException {
    throw new UnsupportedOperationException();
  }
}
