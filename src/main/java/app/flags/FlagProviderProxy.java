/*
 * Client-side handle for a remote flag-provider binder. asBinder returns the wrapped binder, and
 * the descriptor is always the flag-provider interface name.
 */
package app.flags;

import android.os.IBinder;
import android.os.IInterface;

public class FlagProviderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected FlagProviderProxy(final IBinder binder, final String descriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.flags.IFlagProvider";
    }

    @Override
    public final IBinder asBinder() { return binder; }
}
