/*
 * Binder interface with two remote requests that take no arguments, revoking access and signing
 * out; either may throw RemoteException when the call fails.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInClient2 extends IInterface {
    void revokeAccess()                                                         throws RemoteException;
    void signOut()                                                              throws RemoteException;
}
