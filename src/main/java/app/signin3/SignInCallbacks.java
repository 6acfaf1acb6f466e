/*
 * Binder interface with one callback that receives a zak sign-in response and may throw
 * RemoteException.
 */
package app.signin3;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onSignInResponse(zak response) throws RemoteException;
}
