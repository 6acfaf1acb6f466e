/*
 * Receiving side of SessionManagerListener: OooOOo dispatches incoming binder transactions by code
 * and reads each argument from the request parcel. It then checks that nothing is left over and
 * calls the matching abstract callback. Codes 1 and 11 answer with data. Codes 2 to 10 are one-way
 * events acknowledged with an empty success reply. Any other code is declined by returning false.
 */
package app.cast3;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.o0000O0_2;
import com.google.android.gms.internal.cast.o00oO0o_2;

import wrapper.ObjectWrapper;

public abstract class SessionManagerListenerStub extends o00oO0o_2 implements SessionManagerListener {

    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }

    @Override
    protected final boolean OooOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                // Code 1 writes the no-exception header before the session binder, matching the
                // order in which the caller reads them.
                ObjectWrapper currentSession = getCurrentSession();
                reply.writeNoException();
                o0000O0_2.writeStrongInterface(reply, currentSession);
                return true;
            }
            case 2: {
                // Reads follow the sender's write order: the binder first, then any extra value,
                // then o0000O0_2.enforceNoDataAvail, and only then the callback.
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                o0000O0_2.enforceNoDataAvail(data);
                onSessionStarting(session);
                break;
            }
            // Code 3 delivers a start failure with a String argument, which is null if the sender
            // wrote null.
            case 3: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String readString = data.readString();
                o0000O0_2.enforceNoDataAvail(data);
                onSessionStartFailed(session, readString);
                break;
            }
            // Code 4 delivers onSessionStarted with an int; code 5 delivers onSessionEnding with
            // no extra value.
            case 4: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int readInt = data.readInt();
                o0000O0_2.enforceNoDataAvail(data);
                onSessionStarted(session, readInt);
                break;
            }
            case 5: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                o0000O0_2.enforceNoDataAvail(data);
                onSessionEnding(session);
                break;
            }
            // Codes 6, 9 and 10 share one shape, a session plus an int status, and differ only in
            // which callback receives them.
            case 6: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int readInt = data.readInt();
                o0000O0_2.enforceNoDataAvail(data);
                onSessionResumeFailed(session, readInt);
                break;
            }
            case 7: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String readString = data.readString();
                o0000O0_2.enforceNoDataAvail(data);
                onSessionResuming(session, readString);
                break;
            }
            case 8: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // The resumed flag is read through o0000O0_2.readBoolean rather than as a raw int.
                boolean flag = o0000O0_2.readBoolean(data);
                o0000O0_2.enforceNoDataAvail(data);
                onSessionResumed(session, flag);
                break;
            }
            case 9: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int readInt = data.readInt();
                o0000O0_2.enforceNoDataAvail(data);
                onSessionEnded(session, readInt);
                break;
            }
            case 10: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int readInt = data.readInt();
                o0000O0_2.enforceNoDataAvail(data);
                onSessionSuspended(session, readInt);
                break;
            }
            // Code 11 takes no arguments and replies with the fixed int 12451000 after the
            // no-exception header.
            case 11: {
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            }
            // Unknown codes return false without writing anything to the reply.
            default:
                return false;
        }
        // Shared exit for codes 2 to 10: once the callback returns without throwing, the reply
        // carries only the no-exception header.
        reply.writeNoException();
        return true;
    }
}
