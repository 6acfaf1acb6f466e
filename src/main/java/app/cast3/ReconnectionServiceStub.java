/*
 * Base for local ReconnectionService implementations registered under the IReconnectionService
 * descriptor, with a static helper that turns a binder into the interface.
 */
package app.cast3;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.o00oO0o_2;

public abstract class ReconnectionServiceStub extends o00oO0o_2 implements ReconnectionService {
    public static ReconnectionService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // A null binder yields null; a binder whose local interface already implements
        // ReconnectionService is returned as is, otherwise it is wrapped in a proxy.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        if (queryLocalInterface instanceof ReconnectionService) {
            return (ReconnectionService) queryLocalInterface;
        }
        return new ReconnectionServiceProxy(binder);
    }

    protected ReconnectionServiceStub() {
        super("com.google.android.gms.cast.framework.IReconnectionService");
    }
}
