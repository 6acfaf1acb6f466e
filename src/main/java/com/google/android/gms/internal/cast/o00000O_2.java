/*
 * Drives a CastSeekBar from the session client. setSession starts a tick that updates the bar and,
 * while a session is set, reposts itself on the main-thread handler every intervalMs; media status
 * updates refresh the bar between ticks.
 */
package com.google.android.gms.internal.cast;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;
import app.cast3.CastSession;

/** Moves a seek bar with the position of the remote media, every interval while a session is set. */
public final class o00000O_2 extends CastSessionHolder {
    private final com.google.android.gms.cast.framework.media.widget.CastSeekBar bar;
    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so that removeCallbacks finds the same object that postDelayed
     * queued.
     */
    private final Runnable tick = this::tick;

    public o00000O_2(com.google.android.gms.cast.framework.media.widget.CastSeekBar bar, long intervalMs, app.cast.controls.RemoteMediaProgress progress) {
        this.bar = bar;
        this.intervalMs = intervalMs;
    }

    @Override
    public void setSession(@NonNull CastSession session) {
        super.setSession(session);
        // A queued tick is dropped before the new chain starts; without this, a second setSession
        // would leave two chains running.
        handler.removeCallbacks(tick);
        tick();
    }

    @Override
    public void clearSession() {
        handler.removeCallbacks(tick);
        super.clearSession();
    }

    @Override
    public void onMediaStatusUpdated() {
        update();
    }

    private void tick() {
        update();
        if (getSession() != null) {
            handler.postDelayed(tick, intervalMs);
        }
    }

    private void update() {
        RemoteMediaClient client = getSession();
        if (client == null || !client.OooOOOO() || client.OooOOo()) {
            bar.setMax(1);
            bar.setProgress(0);
            return;
        }
        // The max is held at 1 or more, so if OooOOO() reports 0 the max is still 1; both long
        // values are cast to int for the bar.
        bar.setMax((int) Math.max(client.OooOOO(), 1));
        bar.setProgress((int) client.OooO0oO());
    }
}
