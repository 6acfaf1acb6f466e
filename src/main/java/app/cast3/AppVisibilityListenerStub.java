/*
 * Receives incoming binder calls for the app-visibility listener descriptor and routes each one by
 * transaction code to the abstract callbacks that a subclass supplies.
 */
package app.cast3;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.o0000O0_2;
import com.google.android.gms.internal.cast.o00oO0o_2;

import wrapper.ObjectWrapper;

public abstract class AppVisibilityListenerStub extends o00oO0o_2 implements AppVisibilityListener {
    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }

    @Override
    protected final boolean OooOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 is handled after this block. It gets the wrapped context and writes it into the
        // reply as a strong interface. Codes 2 and 3 call the callbacks. Code 4 replies with a
        // fixed integer. Any other code returns false, which marks it as not handled here.
        if (code != 1) {
            if (code == 2) {
                onBackground();
                reply.writeNoException();
            } else if (code == 3) {
                onForeground();
                reply.writeNoException();
            } else if (code != 4) {
                return false;
            } else {
                reply.writeNoException();
                reply.writeInt(12451000);
            }
            // Codes 2, 3 and 4 have already written their reply when they reach this point.
            return true;
        }
        ObjectWrapper context = getWrappedContext();
        reply.writeNoException();
        o0000O0_2.writeStrongInterface(reply, context);
        return true;
    }
}
