/*
 * Drives a play/pause ImageView from the MediaStatus of the session's client each time
 * onMediaStatusUpdated runs. The button starts and ends disabled: the constructor and clearSession
 * disable it, and an update with no client or no status disables it again. Buffering and loading
 * show the optional loading view and disable the button, and with hideWhileLoading set they make
 * it INVISIBLE, which keeps its layout space, rather than GONE.
 */
package com.google.android.gms.internal.cast;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;

/**
 * Shows play or pause on a button by the player state of the remote media, the stop drawable for
 * a live stream, and the loading view (hiding the button when asked) while the media loads.
 */
public final class o000O000_2 extends CastSessionHolder {
    private final ImageView imageView;
    private final Drawable playDrawable;
    private final Drawable pauseDrawable;
    private final Drawable stopDrawable;
    @Nullable
    private final View loadingView;
    private final boolean hideWhileLoading;

    public o000O000_2(ImageView imageView, Activity activity, Drawable playDrawable, Drawable pauseDrawable, Drawable stopDrawable, @Nullable View loadingView, boolean hideWhileLoading) {
        this.imageView = imageView;
        this.playDrawable = playDrawable;
        this.pauseDrawable = pauseDrawable;
        this.stopDrawable = stopDrawable;
        this.loadingView = loadingView;
        this.hideWhileLoading = hideWhileLoading;
        // Stays disabled until an update finds a status.
        imageView.setEnabled(false);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        MediaStatus status = client == null ? null : client.OooOO0O();
        if (status == null) {
            imageView.setEnabled(false);
            return;
        }
        int state = status.getPlayerState();
        // Buffering and loading are treated as one case. Any other state, idle or paused included,
        // leaves the button visible and enabled.
        boolean loading = state == MediaStatus.PLAYER_STATE_BUFFERING || state == MediaStatus.PLAYER_STATE_LOADING;
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        imageView.setVisibility(loading && hideWhileLoading ? View.INVISIBLE : View.VISIBLE);
        imageView.setEnabled(!loading);
        // Only PLAYING picks a drawable other than play, and there a true OooOOo0() shows stop in
        // place of pause. For example, PAUSED or BUFFERING both show play.
        if (state == MediaStatus.PLAYER_STATE_PLAYING) {
            imageView.setImageDrawable(client.OooOOo0() ? stopDrawable : pauseDrawable);
        } else {
            imageView.setImageDrawable(playDrawable);
        }
    }

    @Override
    public void clearSession() {
        imageView.setEnabled(false);
        // Disabled before the session is handed back, so the button is never left clickable
        // without a session.
        super.clearSession();
    }
}
