package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import credentials.ParcelUtils;
import auth.credentials.RemoteInterfaceProxy;

/**
 * Proxy for ISignInService. Code 103 is revoke and 102 is signOut.
 */
public final class SignInServiceProxy extends RemoteInterfaceProxy {
  SignInServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
  }

  public final void revoke(SignInCallback signInCallback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
    Parcel obtainRequestParcel = obtainRequestParcel();
    // The service reads the callback first and the options second, so this write order must not
    // change.
    ParcelUtils.writeStrongInterface(obtainRequestParcel, signInCallback);
    ParcelUtils.writeParcelable(obtainRequestParcel, googleSignInOptions);
    transactAndReadException(103, obtainRequestParcel);
  }

  public final void signOut(SignInCallback signInCallback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
    Parcel obtainRequestParcel = obtainRequestParcel();
    // Same write order as revoke. Only the transaction code differs.
    ParcelUtils.writeStrongInterface(obtainRequestParcel, signInCallback);
    ParcelUtils.writeParcelable(obtainRequestParcel, googleSignInOptions);
    transactAndReadException(102, obtainRequestParcel);
  }
}
