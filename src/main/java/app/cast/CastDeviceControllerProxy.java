/*
 * Sends requests to the ICastDeviceController binder interface. Each method builds a request
 * parcel, writes its arguments in a fixed order and sends a one-way transaction under its own
 * code. Because the calls are one-way, none of them waits for a reply or returns data.
 */
package app.cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.JoinOptions;
import com.google.android.gms.internal.cast.o0000O0_2;

public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.OooO00o_2 {

    CastDeviceControllerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    /**
     * disconnect (code 1) and disconnectDevice (code 19) both send an empty request and differ
     * only in their transaction code.
     */
    public final void disconnect() throws RemoteException {
        transactOneway(1, createRequestParcel());
    }

    public final void requestSessionLeave(String str) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(str);
        transactOneway(12, parcel);
    }

    /**
     * Writes the listener into the parcel as an interface reference under code 18, so the remote
     * side receives a binder it can call.
     */
    public final void registerListener(CastDeviceControllerListener castDeviceControllerListener) throws RemoteException {
        Parcel parcel = createRequestParcel();
        o0000O0_2.writeStrongInterface(parcel, castDeviceControllerListener);
        transactOneway(18, parcel);
    }

    public final void requestDeviceStatus() throws RemoteException {
        transactOneway(17, createRequestParcel());
    }

    /**
     * Uses code 14 with two strings followed by JoinOptions, while startApplication uses code 13
     * with one string and LaunchOptions. Mixing up the codes would reach the other remote method
     * with misaligned data.
     */
    public final void launchApplication(String str, String str2, JoinOptions joinOptions) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        o0000O0_2.writeParcelable(parcel, joinOptions);
        transactOneway(14, parcel);
    }

    public final void startApplication(String str, LaunchOptions launchOptions) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(str);
        o0000O0_2.writeParcelable(parcel, launchOptions);
        transactOneway(13, parcel);
    }

    public final void registerNamespace(String str) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(str);
        transactOneway(10, parcel);
    }

    public final void unregisterNamespace(String str) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(str);
        transactOneway(11, parcel);
    }

    /**
     * The long is written after the two strings. The receiver reads positionally, so this write
     * order is part of the contract.
     */
    public final void sendTextMessage(String str, String str2, long j) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeLong(j);
        transactOneway(9, parcel);
    }

    /**
     * Both booleans are written as ints, 1 or 0, on either side of the double, giving the wire
     * order int, double, int.
     */
    public final void setVolume(boolean z, double d, boolean z2) throws RemoteException {
        Parcel parcel = createRequestParcel();
        int i = o0000O0_2.OooO0O0;
        parcel.writeInt(z ? 1 : 0);
        parcel.writeDouble(d);
        parcel.writeInt(z2 ? 1 : 0);
        transactOneway(8, parcel);
    }

    public final void leaveApplication(String str) throws RemoteException {
        Parcel parcel = createRequestParcel();
        parcel.writeString(str);
        transactOneway(5, parcel);
    }

    public final void disconnectDevice() throws RemoteException {
        transactOneway(19, createRequestParcel());
    }
}
