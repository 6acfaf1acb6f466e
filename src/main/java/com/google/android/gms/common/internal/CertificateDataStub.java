/*
 * Dispatches incoming Binder transactions for the ICertData descriptor to the two abstract methods
 * of CertificateData. A no-exception marker is written before each reply value.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.RemoteException;

import app.common.BinderStub;
import wrapper.ObjectWrapper;

/** The local side of CertificateData: call 1 answers the wrapped bytes, call 2 the hash. */
public abstract class CertificateDataStub extends BinderStub implements CertificateData {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.ICertData";

    protected CertificateDataStub() {
        super(DESCRIPTOR);
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            ObjectWrapper bytes = getWrappedBytes();
            reply.writeNoException();
            // A null wrapper is sent as a null binder.
            reply.writeStrongBinder(bytes == null ? null : bytes.asBinder());
            return true;
        }
        if (code == 2) {
            int hash = getHashCode();
            reply.writeNoException();
            reply.writeInt(hash);
            return true;
        }
        // Returning false reports any other transaction code as not handled here.
        return false;
    }
}
