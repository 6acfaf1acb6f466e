/*
 * A second client of the remote-display service that needs no device. It passes service id 117 and
 * shares the descriptor, the start action and the binder lookup of o00O0O0O_2 with the per-device
 * client.
 */
package com.google.android.gms.internal.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/** The client of the remote-display service of Play services. */
public final class oo00o_2 extends com.google.android.gms.common.internal.OooOO0_2 {
    public oo00o_2(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 settings,
                   com.google.android.gms.common.api.OooO0o_2.OooO00o_2 callbacks, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 failedListener) {
        super(context, looper, 117, settings, callbacks, failedListener);
    }

    @Override
    public int OooOO0() {
        return 12451000;
    }

    @Override
    protected IInterface OooOOOo(IBinder binder) {
        // The same lookup the per-device client uses, so both reach the service through one proxy
        // class.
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
