/*
 * Binder callback interface for sign-in results. Sign-out and revoke report only a Status, while
 * sign-in also delivers the account, and every method can throw RemoteException across the binder.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallback extends IInterface {
    void onSignOut(Status status)                                               throws RemoteException;
    void onRevoke(Status status)                                                throws RemoteException;
    void onSignIn(GoogleSignInAccount account, Status status)                   throws RemoteException;
}
