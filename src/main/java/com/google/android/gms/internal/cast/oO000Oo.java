/*
 * Receives cast session lifecycle callbacks and forwards each one to the shared oOO00OO tracker
 * through its static helpers. Every callback first casts the session and passes it with the
 * tracker to oOO00OO.OooO. The starting, started, resuming, suspended and resumed callbacks then
 * log and obtain an m0 event from the object returned by OooO0o0, built from the tracker's OooO0Oo
 * value. That event is submitted through OooO0O0 with a code specific to the callback. Three other
 * callbacks only pass their integer code to OooOOO.
 */
package com.google.android.gms.internal.cast;

import com.google.android.gms.common.internal.Preconditions;

/** Forwards cast session lifecycle events to the analytics tracker and logs them. */
public final class oO000Oo implements o000Ooo.o0000oo_2 {
    /**
     * The tracker is shared by all callbacks; this listener keeps no state of its own and reads
     * everything through oOO00OO's static accessors.
     */
    final oOO00OO OooO00o;

    public oO000Oo(oOO00OO tracker) {
        this.OooO00o = tracker;
    }

    @Override
    public final void OooO(o000Ooo.o0000_2 session, String sessionId) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        oOO00OO.OooO0o().debug("onSessionResuming with sessionId = %s", sessionId);
        oOO00OO.OooO(this.OooO00o, castSession);
        oOO00OO tracker = this.OooO00o;
        oOO00OO.OooOOOO(tracker, oOO00OO.OooO00o(tracker), sessionId);
        // Throws NullPointerException before the event is built if the tracker holds no OooO0Oo
        // value. Unlike the other event callbacks, resuming calls OooOOOO with the session id
        // instead of OooOO0o.
        Preconditions.checkNotNull(oOO00OO.OooO0Oo(this.OooO00o));
        oOO00OO current = this.OooO00o;
        m0 event = oOO00OO.OooO0o0(current).OooO0OO(oOO00OO.OooO0Oo(current));
        // Submitted with code 226. Each event callback uses its own code: 221 for starting, 222
        // for started, 225 for suspended, 226 for resuming and 227 for resumed.
        oOO00OO.OooO0O0(this.OooO00o).OooO0Oo(event, 226);
    }

    @Override
    public final void OooO0Oo(o000Ooo.o0000_2 session, boolean wasSuspended) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        oOO00OO.OooO0o().debug("onSessionResumed with wasSuspended = %b", wasSuspended);
        oOO00OO.OooO(this.OooO00o, castSession);
        // OooOO0o runs before the null check and the event build, the same order the suspended and
        // started callbacks use.
        oOO00OO.OooOO0o(this.OooO00o);
        Preconditions.checkNotNull(oOO00OO.OooO0Oo(this.OooO00o));
        oOO00OO tracker = this.OooO00o;
        m0 event = oOO00OO.OooO0o0(tracker).OooO0O0(oOO00OO.OooO0Oo(tracker), wasSuspended);
        oOO00OO.OooO0O0(this.OooO00o).OooO0Oo(event, 227);
        // After the event is sent, resumed and started both finish with OooOOOo and then OooOOo0,
        // while suspended ends with OooOOOo and then OooOO0O.
        oOO00OO.OooOOOo(this.OooO00o);
        oOO00OO.OooOOo0(this.OooO00o);
    }

    @Override
    public final void OooO0o(o000Ooo.o0000_2 session, int code) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        oOO00OO.OooO(this.OooO00o, castSession);
        // Passes the integer code to OooOOO; OooOO0o and OooOOO do the same, with no logging and
        // no event.
        oOO00OO.OooOOO(this.OooO00o, code);
    }

    @Override
    public final void OooO0o0(o000Ooo.o0000_2 session) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        // Only the shared session hand-off to oOO00OO.OooO runs for this callback.
        oOO00OO.OooO(this.OooO00o, castSession);
    }

    @Override
    public final void OooO0oO(o000Ooo.o0000_2 session, int reason) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        oOO00OO.OooO0o().debug("onSessionSuspended with reason = %d", reason);
        oOO00OO.OooO(this.OooO00o, castSession);
        oOO00OO.OooOO0o(this.OooO00o);
        Preconditions.checkNotNull(oOO00OO.OooO0Oo(this.OooO00o));
        oOO00OO tracker = this.OooO00o;
        m0 event = oOO00OO.OooO0o0(tracker).OooO0o0(oOO00OO.OooO0Oo(tracker), reason);
        oOO00OO.OooO0O0(this.OooO00o).OooO0Oo(event, 225);
        oOO00OO.OooOOOo(this.OooO00o);
        oOO00OO.OooOO0O(this.OooO00o);
    }

    @Override
    public final void OooOO0(o000Ooo.o0000_2 session, String sessionId) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        oOO00OO.OooO0o().debug("onSessionStarted with sessionId = %s", sessionId);
        oOO00OO.OooO(this.OooO00o, castSession);
        oOO00OO.OooOO0o(this.OooO00o);
        oOO00OO tracker = this.OooO00o;
        // Stores the session id on the OooO0Oo object before the event is built from it, so the
        // event carries the new id.
        oOO00OO.OooO0Oo(tracker).OooO0o0 = sessionId;
        m0 event = oOO00OO.OooO0o0(tracker).OooO00o(oOO00OO.OooO0Oo(tracker));
        oOO00OO.OooO0O0(this.OooO00o).OooO0Oo(event, 222);
        oOO00OO.OooOOOo(this.OooO00o);
        oOO00OO.OooOOo0(this.OooO00o);
    }

    @Override
    public final void OooOO0o(o000Ooo.o0000_2 session, int code) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        oOO00OO.OooO(this.OooO00o, castSession);
        oOO00OO.OooOOO(this.OooO00o, code);
    }

    @Override
    public final void OooOOO(o000Ooo.o0000_2 session, int code) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        oOO00OO.OooO(this.OooO00o, castSession);
        oOO00OO.OooOOO(this.OooO00o, code);
    }

    @Override
    public final void OooOOO0(o000Ooo.o0000_2 session) {
        o000Ooo.o00000O0_2 castSession = (o000Ooo.o00000O0_2) session;
        oOO00OO.OooO0o().debug("onSessionStarting");
        oOO00OO.OooO(this.OooO00o, castSession);
        // An existing OooO0Oo value only triggers a warning; OooOOO0 runs either way before the
        // event is built.
        if (oOO00OO.OooO0Oo(this.OooO00o) != null) {
            oOO00OO.OooO0o().warn("Start a session while there's already an active session. Create a new one.");
        }
        oOO00OO.OooOOO0(this.OooO00o);
        oOO00OO tracker = this.OooO00o;
        m0 event = oOO00OO.OooO0o0(tracker).OooO0Oo(oOO00OO.OooO0Oo(tracker));
        oOO00OO.OooO0O0(this.OooO00o).OooO0Oo(event, 221);
    }
}
