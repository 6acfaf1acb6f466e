/*
 * A queued sign-in API call that asks the connected sign-in service to revoke access, using the
 * options held by the SignInClient.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.Status;

final class RevokeOperation extends SignInBaseOperation {
  RevokeOperation(OooO0o_2 apiClient) {
    super(apiClient);
  }

  @Override
  protected final com.google.android.gms.common.api.OooOOO_2 OooO0o(Status status) {
    // The Status itself serves as the operation's result.
    return status;
  }

  @Override
  protected final void OooOOOo(com.google.android.gms.common.api.OooO00o_2.OooO0O0_2 client) throws RemoteException {
    // The cast requires the connected client to be a SignInClient. The new CallbackAdapter is tied
    // to this operation so that the service's reply can complete it.
    SignInClient signInClient = (SignInClient) client;
    ((SignInServiceProxy) signInClient.OooOoo0()).revoke(new CallbackAdapter(this), signInClient.getSignInOptions());
  }
}
