/*
 * Runnable holding a CastStatusCallback and a zza; running it calls
 * CastClient.handleApplicationStatus with the callback's castClient and that zza.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zza;

public final class o00O0O_2 implements Runnable {
    public final CastStatusCallback OooOO0O;

    public final zza OooOO0o;

    public o00O0O_2(CastStatusCallback cs, zza z) {
        OooOO0O = cs;
        OooOO0o = z;
    }

    @Override
    public final void run() {
        CastClient.handleApplicationStatus(OooOO0O.castClient, OooOO0o);
    }
}
