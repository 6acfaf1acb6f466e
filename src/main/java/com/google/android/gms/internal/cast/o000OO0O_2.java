/*
 * Enables a seek button only while a client exists, OooOOOO() is true and OooOOo() is false.
 */
package com.google.android.gms.internal.cast;

import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;

/** A seek button of one direction, on while the media can be sought. */
public final class o000OO0O_2 extends CastSessionHolder {
    private final View view;

    public o000OO0O_2(View view, int direction) {
        this.view = view;
        // Disabled until the first update, and again on clearSession.
        view.setEnabled(false);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        // A missing client disables it before either check on the client is made.
        view.setEnabled(client != null && client.OooOOOO() && !client.OooOOo());
    }

    @Override
    public void clearSession() {
        view.setEnabled(false);
        super.clearSession();
    }
}
