/*
 * Runnable that, when run, passes its stored int to OooO0O0 on the listener that
 * CastClient.getCastListener returns for the callback's castClient.
 */
package com.google.android.gms.cast;

public final class o00Oo0_2 implements Runnable {
    public final CastStatusCallback OooOO0O;

    public final int OooOO0o;

    public o00Oo0_2(CastStatusCallback cs, int n) {
        OooOO0O = cs;
        OooOO0o = n;
    }

    @Override
    public final void run() {
        CastClient.getCastListener(OooOO0O.castClient).OooO0O0(OooOO0o);
    }
}
