/*
 * Receives incoming binder calls for the connection-controller descriptor, reads each call's
 * arguments from the request parcel, and hands them to the SessionProxy2 methods a subclass
 * implements.
 */
package app.cast3;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.internal.cast.o0000O0_2;
import com.google.android.gms.internal.cast.o00oO0o_2;

public abstract class CastConnectionControllerStub extends o00oO0o_2 implements SessionProxy2 {
    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }

    @Override
    protected final boolean OooOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each branch reads its arguments in the order the caller wrote them, because a Parcel is
        // read sequentially. For example, code 1 reads two strings and passes them to sendMessage
        // in that same order.
        if (code == 1) {
            String readString = data.readString();
            String readString2 = data.readString();
            o0000O0_2.enforceNoDataAvail(data);
            sendMessage(readString, readString2);
        } else if (code == 2) {
            String readString3 = data.readString();
            LaunchOptions launchOptions = (LaunchOptions) o0000O0_2.readParcelable(data, LaunchOptions.CREATOR);
            o0000O0_2.enforceNoDataAvail(data);
            launchApplication(readString3, launchOptions);
        } else if (code == 3) {
            String readString4 = data.readString();
            o0000O0_2.enforceNoDataAvail(data);
            leaveSession(readString4);
        } else if (code == 4) {
            int readInt = data.readInt();
            o0000O0_2.enforceNoDataAvail(data);
            onCastError(readInt);
        } else if (code != 5) {
            return false;
        } else {
            reply.writeNoException();
            reply.writeInt(12451000);
            return true;
        }
        reply.writeNoException();
        return true;
    }
}
