package com.google.android.gms.common.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooO00o_2;

/** The options of the telemetry API (TelemetryLoggingOptions): the api that logs. */
public final class o00Oo0_2 implements OooO00o_2.OooO0o_2 {
    @Nullable
    private final String api;

    public o00Oo0_2(@Nullable String api) {
        this.api = api;
    }

    /** The options as the extras of the service request. */
    public Bundle OooO0O0() {
        Bundle bundle = new Bundle();
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }
}
