/*
 * Client-side proxy that sends sign-out and revoke requests to the ISignInService binder.
 */
package app.signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.internal.cast.o0000O0_2;
import app.common.BaseProxy;

public final class SignInServiceProxy extends BaseProxy {
  SignInServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
  }

  public final void revoke(SignInCallback signInCallback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
    // The argument order, callback binder first and then the options, together with the
    // transaction code, must match what the service reads.
    Parcel obtainRequestParcel = createRequestParcel();
    o0000O0_2.writeStrongInterface(obtainRequestParcel, signInCallback);
    o0000O0_2.writeParcelable(obtainRequestParcel, googleSignInOptions);
    // Revoke is sent as code 103.
    transactVoid(103, obtainRequestParcel);
  }

  public final void signOut(SignInCallback signInCallback, GoogleSignInOptions googleSignInOptions) throws RemoteException {
    Parcel obtainRequestParcel = createRequestParcel();
    o0000O0_2.writeStrongInterface(obtainRequestParcel, signInCallback);
    o0000O0_2.writeParcelable(obtainRequestParcel, googleSignInOptions);
    // Sign-out is sent as code 102.
    transactVoid(102, obtainRequestParcel);
  }
}
