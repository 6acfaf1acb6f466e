package com.google.android.gms.cast;

/**
 * Captures the int at construction. run forwards that same value to OooO0O0.
 */
public final class o00Oo0_2 implements Runnable {
    public final o0Oo0oo_2 OooOO0O;

    public final int OooOO0o;

    public o00Oo0_2(o0Oo0oo_2 cs, int n) {
        OooOO0O = cs;
        OooOO0o = n;
    }

    @Override
    public final void run() {
        o0OO00O_2.OoooOo0(OooOO0O.OooO00o).OooO0O0(OooOO0o);
    }
}
