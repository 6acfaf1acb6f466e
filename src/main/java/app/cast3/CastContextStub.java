/*
 * Binder-side base for the cast-context descriptor. It also turns a raw IBinder into a
 * CastContext2.
 */
package app.cast3;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.o00oO0o_2;

public abstract class CastContextStub extends o00oO0o_2 implements CastContext2 {
    protected CastContextStub() {
        super("com.google.android.gms.cast.framework.ICastContext");
    }

    public static CastContext2 asInterface(IBinder binder) {
        // A null binder gives null. If the binder lives in this process and already implements
        // CastContext2, that object is returned without a proxy. Otherwise a CastContextProxy is
        // created around the binder.
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        if (queryLocalInterface instanceof CastContext2) {
            return (CastContext2) queryLocalInterface;
        }
        return new CastContextProxy(binder);
    }
}
