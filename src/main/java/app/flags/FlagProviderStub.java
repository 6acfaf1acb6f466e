/*
 * Server-side base for the flag-provider interface, registered under a fixed descriptor whatever
 * argument is passed.
 */
package app.flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class FlagProviderStub extends Binder implements IInterface {
    protected FlagProviderStub(String descriptor) {
        attachInterface((IInterface)this, "com.google.android.gms.flags.IFlagProvider");
    }

    public IBinder asBinder() { return this; }

    protected boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2, int n2)
    throws android.os.RemoteException {
        throw null;
    }

    public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2)
    throws android.os.RemoteException {
        // Codes above 16777215 are tried first as Binder's own system transactions. Lower codes
        // must carry the flag-provider token, or enforceInterface throws SecurityException.
        if (n > 16777215) {
            if (super.onTransact(n, parcel, parcel2, n2))
                return true;
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(n, parcel, parcel2, n2);
    }
}
