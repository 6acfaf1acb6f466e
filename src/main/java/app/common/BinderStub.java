/*
 * Receives binder calls for one interface descriptor, checks them and routes them to
 * dispatchTransaction.
 */
package app.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    protected BinderStub(final String descriptor) {
        this.attachInterface((IInterface)this, descriptor);
    }

    public final IBinder asBinder() {
        return this;
    }

    protected boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        throw null;
    }

    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // Codes above 16777215, the last user call code, go to Binder first for its own system
        // transactions; if Binder does not handle one, it still reaches dispatchTransaction. Lower
        // codes must carry this stub's interface token, or enforceInterface throws
        // SecurityException.
        if (n > 16777215) {
            if (super.onTransact(n, parcel, parcel2, n2))
                return true;
        } else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(n, parcel, parcel2, n2);
    }
}
