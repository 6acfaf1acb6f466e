package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zza;

/**
 * Keeps both values from construction so run can pass them on later.
 */
public final class o00O0O_2 implements Runnable {
    public final o0Oo0oo_2 OooOO0O;

    public final zza OooOO0o;

    public o00O0O_2(o0Oo0oo_2 cs, zza z) {
        OooOO0O = cs;
        OooOO0o = z;
    }

    @Override
    public final void run() {
        o0OO00O_2.OoooooO(OooOO0O.OooO00o, OooOO0o);
    }
}
