/*
 * Client-side helpers for calling a remote binder interface. A caller gets a parcel already
 * stamped with the interface token from createRequestParcel, writes its arguments, then passes it
 * to one of the transact methods, each of which recycles that request parcel.
 */
package app.common;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected BaseProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel createRequestParcel() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Returns the reply parcel, which the caller must read and then recycle. readException
     * rethrows any exception the remote side wrote. On a RuntimeException the reply is recycled
     * before it is rethrown.
     */
    protected final Parcel transactForResult(final int n, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(n, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        }
        catch (RuntimeException ex) {
            obtain.recycle();
            throw ex;
        }
        finally {
            parcel.recycle();
        }
    }

    protected final void transactVoid(final int n, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(n, parcel, obtain, 0);
            obtain.readException();
        }
        finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Flag 1 makes the call one-way, so it returns without waiting and gets no reply or remote
     * exception.
     */
    protected final void transactOneway(final int n, final Parcel parcel) throws RemoteException {
        try {
            this.binder.transact(n, parcel, (Parcel)null, 1);
        }
        finally {
            parcel.recycle();
        }
    }
}
