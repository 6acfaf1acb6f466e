/*
 * Decodes incoming Binder transactions for the ISessionProxy descriptor and routes each
 * transaction code to a session handler method. Subclasses supply the handlers, and OooOOo reads
 * arguments from the request parcel and writes results to the reply parcel.
 */
package app.cast3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.o00oO0o_2;

import wrapper.ObjectWrapper;

public abstract class SessionProxyStub extends o00oO0o_2 implements SessionInterface2 {


    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    /**
     * Codes 1, 5 and 6 write a reply value after writeNoException and return true at once. Codes
     * 2, 3, 4, 7, 8 and 9 read one argument, reject trailing data, call their handler, then reach
     * the shared writeNoException at the end. Any other code returns false without touching the
     * reply.
     */
    @Override
    protected final boolean OooOOo(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        if (code == 1) {
            ObjectWrapper wrappedSession = getWrappedSession();
            parcel2.writeNoException();
            // Code 1 replies with the wrapped session, written as a strong Binder interface.
            com.google.android.gms.internal.cast.o0000O0_2.writeStrongInterface(parcel2, wrappedSession);
            return true;
        } else if (code == 2) {
            Bundle bundle = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.readParcelable(parcel, Bundle.CREATOR);
            com.google.android.gms.internal.cast.o0000O0_2.enforceNoDataAvail(parcel);
            onExtrasUpdated(bundle);
        } else if (code == 3) {
            Bundle bundle2 = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.readParcelable(parcel, Bundle.CREATOR);
            com.google.android.gms.internal.cast.o0000O0_2.enforceNoDataAvail(parcel);
            onExtrasChanged(bundle2);
        } else if (code == 4) {
            // Code 4 carries a boolean rather than a Bundle.
            boolean active = com.google.android.gms.internal.cast.o0000O0_2.readBoolean(parcel);
            com.google.android.gms.internal.cast.o0000O0_2.enforceNoDataAvail(parcel);
            setSessionActive(active);
        } else if (code == 5) {
            long sessionTime = getSessionTime();
            parcel2.writeNoException();
            parcel2.writeLong(sessionTime);
            return true;
        } else if (code == 6) {
            parcel2.writeNoException();
            // Code 6 replies with a fixed integer, not a value supplied by the subclass.
            parcel2.writeInt(12451000);
            return true;
        } else if (code == 7) {
            Bundle bundle3 = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.readParcelable(parcel, Bundle.CREATOR);
            com.google.android.gms.internal.cast.o0000O0_2.enforceNoDataAvail(parcel);
            onSessionInfoUpdated(bundle3);
        } else if (code == 8) {
            Bundle bundle4 = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.readParcelable(parcel, Bundle.CREATOR);
            com.google.android.gms.internal.cast.o0000O0_2.enforceNoDataAvail(parcel);
            onSessionConfigured(bundle4);
        } else if (code == 9) {
            Bundle bundle5 = (Bundle) com.google.android.gms.internal.cast.o0000O0_2.readParcelable(parcel, Bundle.CREATOR);
            com.google.android.gms.internal.cast.o0000O0_2.enforceNoDataAvail(parcel);
            onSessionRestored(bundle5);
        } else {
            return false;
        }
        // This is the shared success reply for the argument-taking codes; an exception thrown by a
        // handler propagates and skips it.
        parcel2.writeNoException();
        return true;
    }
}
