package com.google.android.gms.internal.cast;

import app.cast2.CastRemoteDisplay;
import app.cast2.RemoteDisplayClient;

/** The remote-display API as the CastRemoteDisplay entry gives it out. */
public final class o00O00o0_2 implements RemoteDisplayClient {
    private final com.google.android.gms.common.api.OooO00o_2<CastRemoteDisplay.CastRemoteDisplayOptions> api;

    public o00O00o0_2(com.google.android.gms.common.api.OooO00o_2<CastRemoteDisplay.CastRemoteDisplayOptions> api) {
        this.api = api;
    }
}
