/*
 * Proxy that sends SessionManager2 calls as binder transactions under the ISessionManager
 * descriptor: getCurrentSession is code 1, addListener 2, removeListener 3, notifyStateChanged 6
 * and getPendingSession 7. Session results come back as binders converted to ObjectWrapper before
 * the reply is recycled.
 */
package app.cast3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0000O0_2;

import wrapper.ObjectWrapper;

public final class SessionManagerProxy extends OooO00o_2 implements SessionManager2 {
    SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }

    @Override
    public final ObjectWrapper getCurrentSession() throws RemoteException {
        Parcel reply = transactForResult(1, createRequestParcel());
        ObjectWrapper session = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    @Override
    public final ObjectWrapper getPendingSession() throws RemoteException {
        Parcel reply = transactForResult(7, createRequestParcel());
        ObjectWrapper session = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return session;
    }

    @Override
    public final void notifyStateChanged(boolean unusedFlag, boolean stateFlag) throws RemoteException {
        Parcel data = createRequestParcel();
        int ignored = o0000O0_2.OooO0O0;
        data.writeInt(1);
        // stateFlag is encoded as an int, 1 for true and 0 for false.
        data.writeInt(stateFlag ? 1 : 0);
        transactVoid(6, data);
    }

    @Override
    public final void addListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = createRequestParcel();
        // The listener is written as a strong interface binder so the remote side can call back
        // into it; removeListener sends the same kind of reference under code 3.
        o0000O0_2.writeStrongInterface(data, sessionManagerListener);
        transactVoid(2, data);
    }

    @Override
    public final void removeListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = createRequestParcel();
        o0000O0_2.writeStrongInterface(data, sessionManagerListener);
        transactVoid(3, data);
    }
}
