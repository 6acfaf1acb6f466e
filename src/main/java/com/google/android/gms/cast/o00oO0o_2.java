package com.google.android.gms.cast;

import java.util.List;

import app.cast2.StatusCallbackBase;

public final class o00oO0o_2 implements Runnable {
    public final o0Oo0oo_2 OooOO0O;

    public final int OooOO0o;

    public o00oO0o_2(o0Oo0oo_2 cs, int n) {
        OooOO0O = cs;
        OooOO0o = n;
    }

    @Override
    public final void run() {
        o0Oo0oo_2 cs = OooOO0O;
        int n = OooOO0o;
        // Sets 3 through Oooo0oo before any callback runs.
        o0OO00O_2.Oooo0oo(cs.OooO00o, 3);
        // Callbacks run while this lock is held. Code that changes the list must lock the same
        // object.
        synchronized (o0OO00O_2.Ooooo0o(cs.OooO00o)) {
            List l = (List) o0OO00O_2.Ooooo0o(cs.OooO00o);
            for (Object lo : l) {
                ((StatusCallbackBase) lo).onStatus(n);
            }
        }
    }
}
