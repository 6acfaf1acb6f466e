package com.google.android.gms.internal.cast;

/** What the Cast framework keeps for its sessions: whether the app always follows a session. */
public final class o0OO00O_2 {
    private final boolean alwaysFollowSession;

    public o0OO00O_2(boolean alwaysFollowSession) {
        this.alwaysFollowSession = alwaysFollowSession;
    }

    /** Whether the app always follows the session on the device. */
    public boolean o0000o0o() {
        return alwaysFollowSession;
    }
}
