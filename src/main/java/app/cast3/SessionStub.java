/*
 * Base for local SessionInterface implementations under the ISession descriptor. asInterface gives
 * null for a null binder and returns the local object when the binder's local interface already is
 * a SessionInterface. Otherwise it wraps the binder in a SessionProxy.
 */
package app.cast3;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.o00oO0o_2;

public abstract class SessionStub extends o00oO0o_2 implements SessionInterface {

    public static SessionInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
        if (queryLocalInterface instanceof SessionInterface) {
            return (SessionInterface) queryLocalInterface;
        }
        return new SessionProxy(binder);
    }

    protected SessionStub() {
        super("com.google.android.gms.cast.framework.ISession");
    }
}
