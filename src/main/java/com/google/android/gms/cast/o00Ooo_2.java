/*
 * Runnable holding a CastStatusCallback and a zzab; running it calls CastClient.handleDeviceStatus
 * with the callback's castClient and that zzab.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzab;

public final class o00Ooo_2 implements Runnable {
    public final CastStatusCallback OooOO0O;

    public final zzab OooOO0o;

    public o00Ooo_2(CastStatusCallback cs, zzab z) {
        OooOO0O = cs;
        OooOO0o = z;
    }

    @Override
    public final void run() {
        CastClient.handleDeviceStatus(OooOO0O.castClient, OooOO0o);
    }
}
