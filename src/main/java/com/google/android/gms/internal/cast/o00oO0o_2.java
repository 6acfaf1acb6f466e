package com.google.android.gms.internal.cast;

import android.os.Parcel;
import android.os.RemoteException;

import app.common.BinderStub;

/**
 * Base of the Cast Binder stubs: subclasses handle their transaction codes in OooOOo and return
 * false for a code they don't know. The work is app.common.BinderStub's.
 */
public class o00oO0o_2 extends BinderStub {
    protected o00oO0o_2(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return OooOOo(code, data, reply, flags);
    }

    protected boolean OooOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
