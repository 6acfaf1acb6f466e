package com.google.android.gms.internal.cast;

import android.os.Handler;
import android.os.Looper;

/** The handler the Cast code posts its callbacks with, on the looper it is given. */
public class o00O0OOO_2 extends Handler {
    public o00O0OOO_2(Looper looper) {
        super(looper);
    }
}
