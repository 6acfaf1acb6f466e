package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.BaseProxy;

/**
 * Base of the Cast Binder proxies, under the short names they call: the request parcel and the
 * three ways of sending it. The work is app.common.BaseProxy's.
 */
public class OooO00o_2 extends BaseProxy {
    protected OooO00o_2(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    /** A request parcel that starts with the interface token. */
    protected final Parcel OooOOo() {
        return createRequestParcel();
    }

    /** Sends a call and returns its reply, which the caller recycles. */
    protected final Parcel OooOo00(int code, Parcel data) throws RemoteException {
        return transactForResult(code, data);
    }

    /** Sends a call that returns nothing. */
    protected final void OooOo0o(int code, Parcel data) throws RemoteException {
        transactVoid(code, data);
    }

    /** Sends a one-way call. */
    protected final void o0000OoO(int code, Parcel data) throws RemoteException {
        transactOneway(code, data);
    }
}
