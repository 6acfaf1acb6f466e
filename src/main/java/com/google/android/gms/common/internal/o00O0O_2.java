package com.google.android.gms.common.internal;

import app.tasks.Task;

/** Sends telemetry to Play services (TelemetryLoggingClient). */
public interface o00O0O_2 {
    Task<Void> OooO00o(TelemetryData telemetryData);
}
