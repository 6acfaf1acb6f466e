/*
 * Enables a captions button while the client's OooOO0() value is present and holds a non-empty
 * media-track list.
 */
package com.google.android.gms.internal.cast;

import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;

/** A closed-captions button, on while the media has tracks. */
public final class o000OO_2 extends CastSessionHolder {
    private final View view;

    public o000OO_2(View view) {
        this.view = view;
        view.setEnabled(false);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        // Each step of the chain is checked in turn, so a null client, a null OooOO0(), a null
        // track list and an empty list all disable the view.
        view.setEnabled(client != null && client.OooOO0() != null && client.OooOO0().getMediaTracks() != null && !client.OooOO0().getMediaTracks().isEmpty());
    }

    @Override
    public void clearSession() {
        view.setEnabled(false);
        super.clearSession();
    }
}
