/*
 * Ties a view's enabled state to the session client: the view is off at start and on clearSession,
 * and on each status update it is on only when a client exists and its OooOOOO() reports true.
 */
package com.google.android.gms.internal.cast;

import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;

/** A skip-previous button, on while the receiver has media. */
public final class o0000O0O_2 extends CastSessionHolder {
    private final View view;

    public o0000O0O_2(View view) {
        this.view = view;
        view.setEnabled(false);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        view.setEnabled(client != null && client.OooOOOO());
    }

    @Override
    public void clearSession() {
        view.setEnabled(false);
        super.clearSession();
    }
}
