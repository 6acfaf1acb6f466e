/*
 * Concrete SignInCallbacksStub whose onSignInResponse ignores its argument; it can be instantiated
 * as is or have that method overridden.
 */
package app.signin3;

import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
    @Override
    public void onSignInResponse(zak response) throws RemoteException {

    }
}
