/*
 * Sends one-way transactions to ICastService that add, update or remove a BundleCallback for an
 * array of strings. Each call writes the callback and then the array, under code 5 for add, 6 for
 * update and 7 for remove. None of them returns data.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.o0000O0_2;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.OooO00o_2 implements CastService {
    CastServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastService");
    }

    @Override
    public final void addCallbacks(BundleCallback bundleCallback, String[] strArr) throws RemoteException {
        Parcel parcel = createRequestParcel();
        o0000O0_2.writeStrongInterface(parcel, bundleCallback);
        parcel.writeStringArray(strArr);
        transactOneway(5, parcel);
    }

    @Override
    public final void removeCallbacks(BundleCallback bundleCallback, String[] strArr) throws RemoteException {
        Parcel parcel = createRequestParcel();
        o0000O0_2.writeStrongInterface(parcel, bundleCallback);
        parcel.writeStringArray(strArr);
        transactOneway(7, parcel);
    }

    @Override
    public final void updateCallbacks(BundleCallback bundleCallback, String[] strArr) throws RemoteException {
        Parcel parcel = createRequestParcel();
        o0000O0_2.writeStrongInterface(parcel, bundleCallback);
        parcel.writeStringArray(strArr);
        transactOneway(6, parcel);
    }
}
