/*
 * Proxy that turns each ReconnectionService call into a binder transaction under the
 * IReconnectionService descriptor: start uses code 1, onStartCommand 2, onBind 3 and stop 4. Calls
 * with results read the value from the reply before recycling it.
 */
package app.cast3;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0000O0_2;

public final class ReconnectionServiceProxy extends OooO00o_2 implements ReconnectionService {
    ReconnectionServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final void start() throws RemoteException {
        transactVoid(1, createRequestParcel());
    }

    @Override
    public final void stop() throws RemoteException {
        transactVoid(4, createRequestParcel());
    }

    @Override
    public final IBinder onBind(Intent intent) throws RemoteException {
        Parcel data = createRequestParcel();
        // The intent goes through o0000O0_2.writeParcelable before the transaction, so the
        // receiving side must read it first.
        o0000O0_2.writeParcelable(data, intent);
        Parcel reply = transactForResult(3, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) throws RemoteException {
        Parcel data = createRequestParcel();
        o0000O0_2.writeParcelable(data, intent);
        // Flags and start id follow the intent in that order; the receiver has to read them in the
        // same order.
        data.writeInt(flags);
        data.writeInt(startId);
        Parcel reply = transactForResult(2, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
