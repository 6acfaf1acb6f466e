package com.google.android.gms.internal.cast;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The remote-display service of Play services (ICastRemoteDisplayService); call 1 starts a display. */
public final class o00O0O0O_2 extends OooO00o_2 {
    static final String DESCRIPTOR = "com.google.android.gms.cast.remote_display.ICastRemoteDisplayService";

    o00O0O0O_2(IBinder binder) {
        super(binder, DESCRIPTOR);
    }

    /** Starts a remote display that reports to the callbacks. */
    public void o0000o0O(IInterface callbacks) throws RemoteException {
        Parcel data = createRequestParcel();
        o0000O0_2.writeStrongInterface(data, callbacks);
        transactOneway(1, data);
    }

    static IInterface of(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local != null ? local : new o00O0O0O_2(binder);
    }
}
