/*
 * Binds the remote-display service for one CastDevice. The superclass handles the connection, and
 * this class supplies the start action, the service descriptor, the binder-to-interface conversion
 * and the extras sent with the request. The extras are a copy of the given Bundle with
 * castDevice.Oooo00o applied to it.
 */
package com.google.android.gms.internal.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.CastDevice;

/** The client of the remote-display service for one device, with the display's configuration. */
public final class o00O0_2 extends com.google.android.gms.common.internal.OooOO0_2 {
    private final CastDevice castDevice;
    private final Bundle extras;

    public o00O0_2(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 settings, CastDevice castDevice, Bundle extras, @Nullable Object unused,
                   com.google.android.gms.common.api.OooO0o_2.OooO00o_2 callbacks, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 failedListener) {
        // Passes service id 83 and the connection callbacks to the superclass.
        super(context, looper, 83, settings, callbacks, failedListener);
        this.castDevice = castDevice;
        this.extras = extras;
    }

    @Override
    protected Bundle OooOo() {
        // Copied so Oooo00o works on a fresh Bundle and the stored extras stay as given from one
        // request to the next.
        Bundle bundle = new Bundle(extras);
        castDevice.Oooo00o(bundle);
        return bundle;
    }

    @Override
    protected IInterface OooOOOo(IBinder binder) {
        // Uses the service's own lookup, which returns the local interface when the binder is
        // in-process and builds a proxy otherwise.
        return o00O0O0O_2.of(binder);
    }

    @Override
    protected String OooOoo() {
        return o00O0O0O_2.DESCRIPTOR;
    }

    @Override
    protected String OooOooO() {
        return "com.google.android.gms.cast.remote_display.service.START";
    }
}
