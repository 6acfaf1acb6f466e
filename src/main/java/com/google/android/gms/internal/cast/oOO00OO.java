/*
 * Keeps one analytics session for Cast use on the main thread. It reuses, restores or creates an
 * oo000000 so that the session stays matched to the current application ID and receiver session
 * ID. Static package-level methods are the entry points: they set the cast session and app
 * visibility, pick a session for a receiver, save it, and start or end logging. Once started
 * through OooOOo0, a Runnable on a main-looper Handler logs code 223 and reposts itself every
 * 300000 ms. Ending with an error logs code 228, cancels that loop and, unless the retain flag is
 * set, drops the session.
 */
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.internal.Preconditions;

import app.cast.CastLogger;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import org.checkerframework.dataflow.qual.Pure;

/**
 * 应用级别的Cast框架统计日志逻辑实现
 */
@MainThread
public final class oOO00OO {
    private static final CastLogger OooOO0O = new CastLogger("ApplicationAnalytics");
    private final SharedPreferences OooO0o;
    /**
     * Receives each built event together with its integer code through OooO0Oo.
     */
    private final o0oOO_2 OooO00o;
    private final v OooO0O0;
    private final Handler OooO0o0;
    private final o0OOO00 OooO0OO;
    @Nullable
    private o000Ooo.o00000O0_2 OooO0oo;
    @Nullable
    private oo000000 analyticsSession;
    /**
     * Last known app visibility, true when backgrounded, copied into every newly created session.
     */
    private boolean OooO;
    /**
     * When true, OooOOO keeps the session after logging its end instead of nulling it.
     */
    private boolean OooOO0;
    private final Runnable OooO0Oo;

    public oOO00OO(SharedPreferences sharedPreferences, o0oOO_2 castLogger, Bundle bundle, String senderId) {
        OooO0o = sharedPreferences;
        OooO00o = castLogger;
        OooO0O0 = new v(bundle, senderId);
        OooO0OO = new o0OOO00(this);
        OooO0o0 = new o00O0OOO_2(Looper.getMainLooper());
        // Heartbeat: logs code 223 only when a session exists, but always reposts itself, so it
        // repeats until OooOo00 removes it.
        OooO0Oo = () -> {
            if (analyticsSession != null) {
                m0 castEvent = OooO0O0.OooO00o(analyticsSession);
                OooO00o.OooO0Oo(castEvent, 223);
            }
            OooOo0o();
        };
    }

    /**
     * The static methods from here to OooOOo0 read or write private fields or call private
     * helpers.
     */
    static void OooO(oOO00OO analytics, o000Ooo.o00000O0_2 castSession) {
        analytics.OooO0oo = castSession;
    }

    static SharedPreferences OooO00o(oOO00OO analytics) {
        return analytics.OooO0o;
    }

    static o0oOO_2 OooO0O0(oOO00OO analytics) {
        return analytics.OooO00o;
    }

    static oo000000 OooO0Oo(oOO00OO analytics) {
        return analytics.analyticsSession;
    }

    static CastLogger OooO0o() {
        return OooOO0O;
    }

    static v OooO0o0(oOO00OO analytics) {
        return analytics.OooO0O0;
    }

    static void OooO0oo(oOO00OO analytics, oo000000 session) {
        analytics.analyticsSession = null;
    }

    static void OooOO0(oOO00OO analytics, boolean retained) {
        analytics.OooOO0 = retained;
    }

    static void OooOO0O(oOO00OO analytics) {
        analytics.OooOo00();
    }

    static void OooOO0o(oOO00OO analytics) {
        analytics.OooOo0();
    }

    /**
     * OooOo0 runs first so the end event is never built from a null session; the heartbeat is
     * stopped after logging.
     */
    static void OooOOO(oOO00OO analytics, int error) {
        OooOO0O.debug("log session ended with error = %d", error);
        analytics.OooOo0();
        m0 castEvent = analytics.OooO0O0.OooO0o0(analytics.analyticsSession, error);
        analytics.OooO00o.OooO0Oo(castEvent, 228);
        analytics.OooOo00();
        // With the retain flag set, the session stays in place, so a later OooOOOO call can still
        // match and reuse it.
        if (!analytics.OooOO0) {
            analytics.analyticsSession = null;
        }
    }

    static void OooOOO0(oOO00OO analytics) {
        analytics.OooOo0O();
    }

    /**
     * Picks a session in three steps: keep the current one if both IDs match, else restore from
     * preferences and keep that if both match, else create a fresh one.
     */
    static void OooOOOO(oOO00OO analytics, SharedPreferences preferences, String receiverSessionId) {
        if (analytics.OooOoO(receiverSessionId)) {
            OooOO0O.debug("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Preconditions.checkNotNull(analytics.analyticsSession);
            return;
        }
        analytics.analyticsSession = oo000000.OooO0O0(preferences);
        if (analytics.OooOoO(receiverSessionId)) {
            OooOO0O.debug("Use the restored ApplicationAnalyticsSession if it is valid.");
            Preconditions.checkNotNull(analytics.analyticsSession);
            // Moves the shared ID counter past the restored ID so the next created session
            // differs; e.g. restored ID 5000 sets the counter to 5001.
            oo000000.OooOO0o = analytics.analyticsSession.OooO0OO + 1L;
            return;
        }
        OooOO0O.debug("The restored ApplicationAnalyticsSession is not valid, create a new one.");
        // The output-switcher flag is false when no cast session is set.
        analytics.analyticsSession = oo000000.OooO00o(analytics.OooO);
        Preconditions.checkNotNull(analytics.analyticsSession).OooO = analytics.OooO0oo != null && analytics.OooO0oo.OooOoo();
        Preconditions.checkNotNull(analytics.analyticsSession).OooO00o = OooOOoo();
        Preconditions.checkNotNull(analytics.analyticsSession).OooO0o0 = receiverSessionId;
    }

    static void OooOOOo(oOO00OO analytics) {
        // Writes the current session to the preferences given at construction.
        analytics.analyticsSession.OooO0OO(analytics.OooO0o);
    }

    static void OooOOo(oOO00OO analytics, boolean backgrounded) {
        OooOO0O.debug("update app visibility to %s", backgrounded ? "background" : "foreground");
        // Stored even without a session so the next created session starts with this visibility.
        analytics.OooO = backgrounded;
        if (analytics.analyticsSession != null) {
            analytics.analyticsSession.OooO0oo = backgrounded;
        }
    }

    static void OooOOo0(oOO00OO analytics) {
        analytics.OooOo0o();
    }

    public final o0OOO00 OooO0OO() {
        return OooO0OO;
    }

    @Pure
    private static String OooOOoo() {
        // checkNotNull throws if o000Ooo.o000000O_2.OooO0OO() returns null.
        return Preconditions.checkNotNull(o000Ooo.o000000O_2.OooO0OO()).OooO00o().OooOo00();
    }

    /**
     * Copies three device values into the session's receiver metrics ID, capabilities and model
     * name fields; does nothing without a session.
     */
    private final void OooOo(CastDevice device) {
        if (analyticsSession == null) {
            return;
        }
        analyticsSession.OooO0O0 = device.Oooo0oo();
        analyticsSession.OooO0o = device.Oooo0();
        analyticsSession.OooO0oO = device.OooOoO0();
    }

    /**
     * Afterwards a session is always present: a matching one is reused, with its device data
     * refreshed when the cast device's value differs; otherwise a replacement is built.
     */
    @EnsuresNonNull({"analyticsSession"})
    private final void OooOo0() {
        // 当前Session已有埋点日志Session，则复用已有的Session
        if (OooOoO0()) {
            CastDevice castDevice = null;
            if (OooO0oo != null) {
                castDevice = OooO0oo.OooOOo0();
            }
            if (castDevice != null && !TextUtils.equals(analyticsSession.OooO0O0, castDevice.Oooo0oo())) {
                OooOo(castDevice);
            }
            Preconditions.checkNotNull(analyticsSession);
            return;
        }
        OooOO0O.warn("The analyticsSession should not be null for logging. Create a dummy one.");
        OooOo0O();
    }

    /**
     * Builds only from live state, using 0 as start type when no cast session is set.
     */
    @EnsuresNonNull({"analyticsSession"})
    private final void OooOo0O() {
        OooOO0O.debug("Create a new ApplicationAnalyticsSession based on CastSession");
        analyticsSession = oo000000.OooO00o(OooO);
        Preconditions.checkNotNull(analyticsSession).OooO = OooO0oo != null && OooO0oo.OooOoo();
        Preconditions.checkNotNull(analyticsSession).OooO00o = OooOOoo();

        CastDevice castDevice = null;
        if (OooO0oo == null) {
            castDevice = null;
        } else {
            castDevice = OooO0oo.OooOOo0();
        }
        if (castDevice != null) {
            OooOo(castDevice);
        }

        Preconditions.checkNotNull(analyticsSession).OooOO0 = OooO0oo == null ? 0 : OooO0oo.OooOOO();
        Preconditions.checkNotNull(analyticsSession);
    }

    private final void OooOo00() {
        OooO0o0.removeCallbacks(OooO0Oo);
    }

    /**
     * Each call posts the heartbeat once after 300000 ms (five minutes); OooOo00 removes every
     * pending post of it.
     */
    private final void OooOo0o() {
        Preconditions.checkNotNull(OooO0o0).postDelayed(Preconditions.checkNotNull(OooO0Oo), 300000L);
    }

    /**
     * A null sessionId or a null stored ID counts as a mismatch; e.g. stored "abc" with argument
     * null gives false.
     */
    private final boolean OooOoO(String sessionId) {
        if (!OooOoO0()) {
            return false;
        } else {
            Preconditions.checkNotNull(analyticsSession);
            if (sessionId != null && analyticsSession.OooO0o0 != null && TextUtils.equals(analyticsSession.OooO0o0, sessionId)) {
                return true;
            } else {
                OooOO0O.debug("The analytics session doesn't match the receiver session ID %s.", sessionId);
                return false;
            }
        }
    }

    /**
     * True only when a session exists and its stored application ID is non-null and equal to the
     * current one.
     */
    @EnsuresNonNullIf(expression = "analyticsSession", result = true)
    private final boolean OooOoO0() {
        if (analyticsSession == null) {
            OooOO0O.debug("The analytics session is null when matching with application ID.");
            return false;
        } else {
            String applicationId = OooOOoo();
            if (applicationId != null && analyticsSession.OooO00o != null && TextUtils.equals(analyticsSession.OooO00o, applicationId)) {
                Preconditions.checkNotNull(analyticsSession);
                return true;
            } else {
                OooOO0O.debug("The analytics session doesn't match the application ID %s", applicationId);
                return false;
            }
        }
    }
}
