/*
 * Client-side proxy for the cast-context descriptor. Each method builds a request parcel with
 * createRequestParcel and writes any arguments into it. It then sends the parcel under a fixed
 * transaction code: transactVoid when there is no result, transactForResult when a reply must be
 * read. The codes are 3 for adding a listener, 13 for the cast state, 6 for the discovery manager,
 * 5 for the session manager and 14 for enabling discovery.
 */
package app.cast3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0000O0_2;

public final class CastContextProxy extends OooO00o_2 implements CastContext2 {
    CastContextProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.ICastContext");
    }

    @Override
    public final void addAppVisibilityListener(AppVisibilityListener to) throws RemoteException {
        Parcel data = createRequestParcel();
        o0000O0_2.writeStrongInterface(data, to);
        transactVoid(3, data);
    }

    @Override
    public final int getCastState() throws RemoteException {
        // The int is read before the reply is recycled. Once recycled, the parcel must not be read
        // again.
        Parcel reply = transactForResult(13, createRequestParcel());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final DiscoveryManager getDiscoveryManager() throws RemoteException {
        Parcel reply = transactForResult(6, createRequestParcel());
        IBinder readStrongBinder = reply.readStrongBinder();
        DiscoveryManager discoveryManager = null;
        // A null binder in the reply yields null. A local object implementing DiscoveryManager is
        // used directly, and any other binder is wrapped in a DiscoveryManagerProxy.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.cast.framework.IDiscoveryManager");
            discoveryManager = queryLocalInterface instanceof DiscoveryManager ? (DiscoveryManager) queryLocalInterface : new DiscoveryManagerProxy(readStrongBinder);
        }
        reply.recycle();
        return discoveryManager;
    }

    @Override
    public final SessionManager2 getSessionManager() throws RemoteException {
        Parcel reply = transactForResult(5, createRequestParcel());
        IBinder readStrongBinder = reply.readStrongBinder();
        SessionManager2 sessionManager = null;
        // The session manager is resolved the same way: null stays null, a local SessionManager2
        // is returned as is, and a remote binder gets a SessionManagerProxy.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
            sessionManager = queryLocalInterface instanceof SessionManager2 ? (SessionManager2) queryLocalInterface : new SessionManagerProxy(readStrongBinder);
        }
        reply.recycle();
        return sessionManager;
    }

    @Override
    public final void setDiscoveryEnabled(boolean z) throws RemoteException {
        Parcel data = createRequestParcel();
        int ignored = o0000O0_2.OooO0O0;
        // The boolean travels as an int, 1 for true and 0 for false.
        data.writeInt(z ? 1 : 0);
        transactVoid(14, data);
    }
}
