/*
 * Binder stub for the IRevocationService descriptor that turns incoming transactions into calls on
 * the SignInClient2 methods.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import app.common.BinderStub;

public abstract class RevocationServiceStub extends BinderStub implements SignInClient2 {
  public RevocationServiceStub() {
    super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
  }

  @Override
  protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    // Code 1 calls signOut and code 2 calls revokeAccess. Neither reads the request parcel or
    // writes a reply. Any other code returns false, which leaves the transaction unhandled.
    if (i == 1) {
      signOut();
    } else if (i != 2) {
      return false;
    } else {
      revokeAccess();
    }
    return true;
  }
}
