/*
 * Remote interface whose calls may throw RemoteException: six methods take a string and an
 * optional bundle, some adding a second string or an int, and OooO0o returns an int.
 */
package com.google.android.gms.internal.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

public interface Oooo0_2 extends IInterface {
    /**
     * The only member that returns data.
     */
    int OooO0o() throws RemoteException;

    void OoooooO(String str, @Nullable Bundle bundle) throws RemoteException;

    void OoooOoO(String str, @Nullable Bundle bundle) throws RemoteException;

    void Oooo0o(String str, @Nullable Bundle bundle) throws RemoteException;

    void OooOoO(String str, @Nullable Bundle bundle) throws RemoteException;

    void o000oOoO(String str, String str2, @Nullable Bundle bundle) throws RemoteException;

    void o0000Oo(String str, @Nullable Bundle bundle, int i) throws RemoteException;
}
