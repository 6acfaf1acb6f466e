/*
 * Receives incoming binder calls for the session-provider descriptor and routes them by code to
 * the SessionLookup methods a subclass supplies.
 */
package app.cast3;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.o0000O0_2;
import com.google.android.gms.internal.cast.o00oO0o_2;

import wrapper.ObjectWrapper;

public abstract class SessionProviderStub extends o00oO0o_2 implements SessionLookup {
    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }

    @Override
    protected final boolean OooOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads one string and looks up a session with it. It writes the returned wrapper,
        // which may be null, into the reply as a strong interface.
        if (code == 1) {
            String readString = data.readString();
            o0000O0_2.enforceNoDataAvail(data);
            ObjectWrapper lookupSession = lookupSession(readString);
            reply.writeNoException();
            o0000O0_2.writeStrongInterface(reply, lookupSession);
            return true;
        } else if (code == 2) {
            boolean isAvailable = isAvailable();
            reply.writeNoException();
            int ignored = o0000O0_2.OooO0O0;
            // The availability result is sent as an int, 1 for true and 0 for false.
            reply.writeInt(isAvailable ? 1 : 0);
            return true;
        } else if (code == 3) {
            String namespace = getNamespace();
            reply.writeNoException();
            // The namespace string is written as returned, including null.
            reply.writeString(namespace);
            return true;
        } else if (code != 4) {
            return false;
        } else {
            reply.writeNoException();
            reply.writeInt(12451000);
            return true;
        }
    }
}
