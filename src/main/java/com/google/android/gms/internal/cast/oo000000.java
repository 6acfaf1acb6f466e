/*
 * Holds the data of one analytics session and moves it to and from SharedPreferences under fixed
 * keys. Session IDs come from a static counter seeded with the clock at class load. Each OooO00o
 * call gives the new session the counter's current value and then increments the counter.
 */
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import app.cast.CastLogger;

/**
 * 应用级别的统计信息
 */
@MainThread
public final class oo000000 {
    /**
     * Next session ID; e.g. a counter of 1000 yields a session with ID 1000 and leaves 1001. It is
     * also written from outside when a restored session is adopted.
     */
    public static long OooOO0o = System.currentTimeMillis();
    private static final CastLogger OooOO0O = new CastLogger("ApplicationAnalyticsSession");
    public String OooO00o;
    @Nullable
    public String OooO0O0;
    public int OooO0o;
    public String OooO0oO;
    public int OooOO0;
    public long OooO0OO;
    public String OooO0o0;
    public int OooO0Oo;
    public boolean OooO0oo;
    public boolean OooO;

    /**
     * Sets the event sequence number to 1 and takes the counter's value as ID without advancing
     * the counter.
     */
    private oo000000(boolean backgrounded) {
        OooO0OO = OooOO0o;
        OooO0Oo = 1;
        OooO0oo = backgrounded;
    }

    public static oo000000 OooO00o(boolean backgrounded) {
        oo000000 session = new oo000000(backgrounded);
        ++OooOO0o;
        return session;
    }

    /**
     * Restores only if application_id, receiver_metrics_id, analytics_session_id,
     * event_sequence_number and receiver_session_id are all present, checked in that order; a
     * missing key or null preferences returns null. Capabilities, model name and start type fall
     * back to 0, "" and 0.
     */
    @Nullable
    public static oo000000 OooO0O0(@Nullable SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return null;
        }
        boolean backgrounded = sharedPreferences.getBoolean("is_app_backgrounded", false);
        oo000000 session = new oo000000(backgrounded);
        session.OooO = sharedPreferences.getBoolean("is_output_switcher_enabled", false);
        if (sharedPreferences.contains("application_id")) {
            session.OooO00o = sharedPreferences.getString("application_id", "");
            if (sharedPreferences.contains("receiver_metrics_id")) {
                session.OooO0O0 = sharedPreferences.getString("receiver_metrics_id", "");
                if (sharedPreferences.contains("analytics_session_id")) {
                    session.OooO0OO = sharedPreferences.getLong("analytics_session_id", 0L);
                    if (sharedPreferences.contains("event_sequence_number")) {
                        session.OooO0Oo = sharedPreferences.getInt("event_sequence_number", 0);
                        if (sharedPreferences.contains("receiver_session_id")) {
                            session.OooO0o0 = sharedPreferences.getString("receiver_session_id", "");
                            session.OooO0o = sharedPreferences.getInt("device_capabilities", 0);
                            session.OooO0oO = sharedPreferences.getString("device_model_name", "");
                            session.OooOO0 = sharedPreferences.getInt("analytics_session_start_type", 0);
                            return session;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Writes all ten fields with apply(), which updates memory at once and writes to disk in the
     * background; null preferences do nothing.
     */
    public final void OooO0OO(@Nullable SharedPreferences sharedPreferences) {
        if (sharedPreferences == null) {
            return;
        }
        OooOO0O.debug("Save the ApplicationAnalyticsSession to SharedPreferences %s", sharedPreferences);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("application_id", OooO00o);
        editor.putString("receiver_metrics_id", OooO0O0);
        editor.putLong("analytics_session_id", OooO0OO);
        editor.putInt("event_sequence_number", OooO0Oo);
        editor.putString("receiver_session_id", OooO0o0);
        editor.putInt("device_capabilities", OooO0o);
        editor.putString("device_model_name", OooO0oO);
        editor.putInt("analytics_session_start_type", OooOO0);
        editor.putBoolean("is_app_backgrounded", OooO0oo);
        editor.putBoolean("is_output_switcher_enabled", OooO);
        editor.apply();
    }
}
