package com.google.android.gms.common.internal;

import android.content.Context;

/** The flags that clients bind their service with. */
public final class OooOO0O_2 {
    private OooOO0O_2() {
    }

    public static int OooO00o() {
        return Context.BIND_AUTO_CREATE;
    }
}
