/*
 * Receives ISignInCallbacks binder transactions, reads their parcelled arguments and forwards them
 * to the matching abstract callback.
 */
package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.internal.cast.o0000O0_2;
import app.common.BinderStub;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallback {
  public SignInCallbacksStub() {
    super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
  }

  @Override
  protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    if (i == 101) {
      // Code 101 carries the account and then the Status, and they must be read in that order.
      GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) o0000O0_2.readParcelable(parcel, GoogleSignInAccount.CREATOR);
      Status status = (Status) o0000O0_2.readParcelable(parcel, Status.CREATOR);
      o0000O0_2.enforceNoDataAvail(parcel);
      onSignIn(googleSignInAccount, status);
    } else if (i == 102) {
      Status status2 = (Status) o0000O0_2.readParcelable(parcel, Status.CREATOR);
      o0000O0_2.enforceNoDataAvail(parcel);
      onRevoke(status2);
    } else if (i != 103) {
      // Unknown codes return false without writing a reply.
      return false;
    } else {
      Status status3 = (Status) o0000O0_2.readParcelable(parcel, Status.CREATOR);
      o0000O0_2.enforceNoDataAvail(parcel);
      onSignOut(status3);
    }
    // A success reply is written only after the callback returns, so an exception thrown by the
    // callback leaves this line unreached.
    parcel2.writeNoException();
    return true;
  }
}
