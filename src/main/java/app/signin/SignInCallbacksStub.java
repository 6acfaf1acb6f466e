package app.signin;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import credentials.ParcelUtils;
import auth.credentials.RemoteInterfaceStub;

/**
 * Stub for ISignInCallbacks. Codes 101, 102 and 103 reach onSignIn, onRevoke and onSignOut.
 */
public abstract class SignInCallbacksStub extends RemoteInterfaceStub implements SignInCallback {
  public SignInCallbacksStub() {
    super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
  }

  @Override
  protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    // Code 101 carries the account first and the status second. Swapping the reads would misparse
    // the parcel.
    if (i == 101) {
      GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(parcel, GoogleSignInAccount.CREATOR);
      Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
      ParcelUtils.finish(parcel);
      onSignIn(googleSignInAccount, status);
    } else if (i == 102) {
      Status status2 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
      ParcelUtils.finish(parcel);
      onRevoke(status2);
    } else if (i != 103) {
      return false;
    } else {
      Status status3 = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
      ParcelUtils.finish(parcel);
      onSignOut(status3);
    }
    // Written only for recognized codes, after the handler returns without throwing.
    parcel2.writeNoException();
    return true;
  }
}
