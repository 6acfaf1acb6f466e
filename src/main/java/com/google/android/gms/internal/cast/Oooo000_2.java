/*
 * Client-side binder proxy for the media-router callback interface descriptor. Each method writes
 * its arguments into a fresh request parcel and transacts with a fixed code. Codes 1 to 4 carry a
 * string and a bundle, 6 adds an int, and 8 sends two strings and a bundle. Code 7 returns an int.
 */
package com.google.android.gms.internal.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class Oooo000_2 extends OooO00o_2 implements Oooo0_2 {
    Oooo000_2(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
    }

    @Override
    public final int OooO0o() throws RemoteException {
        // Code 7 is the only call here that reads a reply; the single int is read before the reply
        // parcel is recycled, because a recycled parcel must not be read.
        Parcel reply = transactForResult(7, createRequestParcel());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void OoooooO(String str, Bundle bundle) throws RemoteException {
        // The write order, string then bundle, must match what the receiving side reads for code
        // 1; the same holds for codes 2 to 4.
        Parcel data = createRequestParcel();
        data.writeString(str);
        o0000O0_2.writeParcelable(data, bundle);
        transactVoid(1, data);
    }

    @Override
    public final void OoooOoO(String str, Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        o0000O0_2.writeParcelable(data, bundle);
        transactVoid(2, data);
    }

    @Override
    public final void Oooo0o(String str, Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        o0000O0_2.writeParcelable(data, bundle);
        transactVoid(3, data);
    }

    @Override
    public final void OooOoO(String str, Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        o0000O0_2.writeParcelable(data, bundle);
        transactVoid(4, data);
    }

    @Override
    public final void o0000Oo(String str, Bundle bundle, int i) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        o0000O0_2.writeParcelable(data, bundle);
        data.writeInt(i);
        transactVoid(6, data);
    }

    @Override
    public final void o000oOoO(String str, String str2, Bundle bundle) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        data.writeString(str2);
        o0000O0_2.writeParcelable(data, bundle);
        transactVoid(8, data);
    }
}
