/*
 * Client-side proxy that issues getDiscoveryService as binder transaction 5 under the
 * IDiscoveryManager descriptor and converts the returned binder into an ObjectWrapper.
 */
package app.cast3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.OooO00o_2;

import wrapper.ObjectWrapper;

public final class DiscoveryManagerProxy extends OooO00o_2 implements DiscoveryManager {
    DiscoveryManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final ObjectWrapper getDiscoveryService() throws RemoteException {
        Parcel reply = transactForResult(5, createRequestParcel());
        ObjectWrapper service = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return service;
    }
}
