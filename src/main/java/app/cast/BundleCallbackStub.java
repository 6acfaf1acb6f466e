/*
 * Receives IBundleCallback binder transactions, turns transaction code 1 into an onBundleReceived
 * call, and leaves that method for subclasses to implement.
 */
package app.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.o0000O0_2;

public abstract class BundleCallbackStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements BundleCallback {
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override
    protected final boolean OooOOo(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        Bundle bundle = (Bundle) o0000O0_2.readParcelable(parcel, Bundle.CREATOR);
        o0000O0_2.enforceNoDataAvail(parcel);
        onBundleReceived(bundle);
        return true;
    }
}
