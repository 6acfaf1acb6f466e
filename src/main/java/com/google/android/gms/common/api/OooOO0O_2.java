package com.google.android.gms.common.api;

/** Makes pending results (PendingResults). */
public final class OooOO0O_2 {
    private OooOO0O_2() {
    }

    /** A pending result that already holds the given status. */
    public static OooOO0_2<Status> OooO0O0(Status status, OooO0o_2 client) {
        ImmediatePendingResult<Status> result = new ImmediatePendingResult<>(client, status);
        result.OooO00o(status);
        return result;
    }
}
