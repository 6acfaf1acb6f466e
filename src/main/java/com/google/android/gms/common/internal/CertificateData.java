package com.google.android.gms.common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/** A signing certificate handed across a Binder interface (ICertData). */
public interface CertificateData extends IInterface {
    int getHashCode() throws RemoteException;

    ObjectWrapper getWrappedBytes() throws RemoteException;
}
