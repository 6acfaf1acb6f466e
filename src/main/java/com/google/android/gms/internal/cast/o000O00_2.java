/*
 * Narrower than the media-present toggle: the view is VISIBLE only while the player state is
 * PLAYING or PAUSED, and takes otherVisibility in every other case.
 */
package com.google.android.gms.internal.cast;

import android.view.View;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;

/** Shows a view while the remote media plays or is paused, and gives it the other visibility otherwise. */
public final class o000O00_2 extends CastSessionHolder {
    private final View view;
    private final int otherVisibility;

    public o000O00_2(View view, int otherVisibility) {
        this.view = view;
        this.otherVisibility = otherVisibility;
        // Set up front so the view matches the no-session case before any status arrives.
        view.setVisibility(otherVisibility);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        MediaStatus status = client == null ? null : client.OooOO0O();
        // A null client, a null status and every other state give otherVisibility. For example, a
        // paused stream that starts buffering hides the view until it plays or pauses again.
        view.setVisibility(status != null && (status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING || status.getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED) ? View.VISIBLE : otherVisibility);
    }

    @Override
    public void clearSession() {
        view.setVisibility(otherVisibility);
        super.clearSession();
    }
}
