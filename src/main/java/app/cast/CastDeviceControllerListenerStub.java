/*
 * Decodes incoming ICastDeviceControllerListener transactions into calls on the
 * CastDeviceControllerListener methods that subclasses implement. Codes 1 through 15 each map to
 * exactly one method. For each code, the arguments are read in a fixed order, enforceNoDataAvail
 * is called on the parcel, and then the call is dispatched.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.internal.cast.o0000O0_2;

public abstract class CastDeviceControllerListenerStub extends com.google.android.gms.internal.cast.o00oO0o_2 implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override
    protected final boolean OooOOo(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 1:
                int readInt = parcel.readInt();
                o0000O0_2.enforceNoDataAvail(parcel);
                onApplicationDisconnected(readInt);
                break;
            // Code 2 reads an ApplicationMetadata parcelable, two strings and a boolean, in that
            // order, and passes them in the same order to onApplicationConnected.
            case 2:
                ApplicationMetadata applicationMetadata = (ApplicationMetadata) o0000O0_2.readParcelable(parcel, ApplicationMetadata.CREATOR);
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                boolean readBoolean = o0000O0_2.readBoolean(parcel);
                o0000O0_2.enforceNoDataAvail(parcel);
                onApplicationConnected(applicationMetadata, readString4, readString5, readBoolean);
                break;
            case 3:
                int readInt2 = parcel.readInt();
                o0000O0_2.enforceNoDataAvail(parcel);
                onApplicationStatusChanged(readInt2);
                break;
            case 4:
                String readString6 = parcel.readString();
                double readDouble = parcel.readDouble();
                boolean readBoolean2 = o0000O0_2.readBoolean(parcel);
                o0000O0_2.enforceNoDataAvail(parcel);
                onVolumeChanged(readString6, readDouble, readBoolean2);
                break;
            case 5:
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                o0000O0_2.enforceNoDataAvail(parcel);
                onTextMessageReceived(readString7, readString8);
                break;
            // Code 6 reads a string and then a byte array. Parcel.createByteArray yields null when
            // the sender wrote a null array, so onBinaryMessageReceived can receive null.
            case 6:
                String readString = parcel.readString();
                byte[] createByteArray = parcel.createByteArray();
                o0000O0_2.enforceNoDataAvail(parcel);
                onBinaryMessageReceived(readString, createByteArray);
                break;
            case 7:
                int readInt3 = parcel.readInt();
                o0000O0_2.enforceNoDataAvail(parcel);
                onStandbyChanged(readInt3);
                break;
            case 8:
                int readInt4 = parcel.readInt();
                o0000O0_2.enforceNoDataAvail(parcel);
                onApplicationStopFailed(readInt4);
                break;
            case 9:
                int readInt5 = parcel.readInt();
                o0000O0_2.enforceNoDataAvail(parcel);
                onDeviceSetupChanged(readInt5);
                break;
            // Code 10 reads a string, a long and an int; code 11 below reads the same string and
            // long but no int.
            case 10:
                String readString2 = parcel.readString();
                long readLong = parcel.readLong();
                int readInt6 = parcel.readInt();
                o0000O0_2.enforceNoDataAvail(parcel);
                onMessageStatus(readString2, readLong, readInt6);
                break;
            case 11:
                String readString3 = parcel.readString();
                long readLong2 = parcel.readLong();
                o0000O0_2.enforceNoDataAvail(parcel);
                onNamespaceAcknowledged(readString3, readLong2);
                break;
            // Codes 12 and 13 read two different parcelable types, zza and zzab, each with its own
            // CREATOR. Using the wrong CREATOR would misread the bytes.
            case 12:
                zza deviceStatus = (zza) o0000O0_2.readParcelable(parcel, zza.CREATOR);
                o0000O0_2.enforceNoDataAvail(parcel);
                onDeviceStatusChanged(deviceStatus);
                break;
            case 13:
                zzab applicationStatus = (zzab) o0000O0_2.readParcelable(parcel, zzab.CREATOR);
                o0000O0_2.enforceNoDataAvail(parcel);
                onApplicationStatus(applicationStatus);
                break;
            case 14:
                int readInt7 = parcel.readInt();
                o0000O0_2.enforceNoDataAvail(parcel);
                onSessionStopped(readInt7);
                break;
            case 15:
                int readInt8 = parcel.readInt();
                o0000O0_2.enforceNoDataAvail(parcel);
                onError(readInt8);
                break;
            // Unknown codes return false before any read, leaving the parcel untouched for the
            // base class to handle.
            default:
                return false;
        }
        return true;
    }
}
