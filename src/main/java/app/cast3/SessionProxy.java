/*
 * Proxy that maps each SessionInterface call to an ISession binder transaction. Queries send an
 * empty request and read one value from the reply, recycling the reply afterwards. That value is
 * an int, a boolean read through o0000O0_2.readBoolean, or a binder converted to ObjectWrapper.
 * The three notify calls send a single int status code and expect no result.
 */
package app.cast3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0000O0_2;

import wrapper.ObjectWrapper;

public final class SessionProxy extends OooO00o_2 implements SessionInterface {
    SessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISession");
    }

    @Override
    public final void notifyFailedToResume(int statusCode) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeInt(statusCode);
        transactVoid(15, data);
    }

    @Override
    public final int getSessionStartType() throws RemoteException {
        // Start type is code 18 and client version is code 17; CastSession2 reads the version
        // first to decide whether to ask for the start type.
        Parcel reply = transactForResult(18, createRequestParcel());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final ObjectWrapper getWrappedObject() throws RemoteException {
        Parcel reply = transactForResult(1, createRequestParcel());
        ObjectWrapper wrapped = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapped;
    }

    @Override
    public final int getClientVersion() throws RemoteException {
        Parcel reply = transactForResult(17, createRequestParcel());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final boolean isConnecting() throws RemoteException {
        // The state queries use code 5 for connected, 6 for connecting and 9 for resuming.
        Parcel reply = transactForResult(6, createRequestParcel());
        boolean result = o0000O0_2.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void notifyFailedToStart(int statusCode) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeInt(statusCode);
        transactVoid(12, data);
    }

    @Override
    public final boolean isResuming() throws RemoteException {
        Parcel reply = transactForResult(9, createRequestParcel());
        boolean result = o0000O0_2.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        Parcel reply = transactForResult(5, createRequestParcel());
        boolean result = o0000O0_2.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void notifySessionEnded(int statusCode) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeInt(statusCode);
        transactVoid(13, data);
    }
}
