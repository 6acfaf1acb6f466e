package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzab;

/**
 * Keeps cs and the zzab value until run hands both to OooOoo0.
 */
public final class o00Ooo_2 implements Runnable {
    public final o0Oo0oo_2 OooOO0O;

    public final zzab OooOO0o;

    public o00Ooo_2(o0Oo0oo_2 cs, zzab z) {
        OooOO0O = cs;
        OooOO0o = z;
    }

    @Override
    public final void run() {
        o0OO00O_2.OooOoo0(OooOO0O.OooO00o, OooOO0o);
    }
}
