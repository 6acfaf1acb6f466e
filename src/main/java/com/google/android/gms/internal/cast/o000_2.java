/*
 * Enables a stop button while a client exists and OooOOOO() is true, and keeps it disabled from
 * construction until then and again once the session clears.
 */
package com.google.android.gms.internal.cast;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;

/** A stop button, on while the receiver has media. */
public final class o000_2 extends CastSessionHolder {
    private final View view;

    public o000_2(ImageView view, android.app.Activity activity) {
        this.view = view;
        view.setEnabled(false);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        // A missing client disables the button without calling OooOOOO().
        view.setEnabled(client != null && client.OooOOOO());
    }

    @Override
    public void clearSession() {
        view.setEnabled(false);
        super.clearSession();
    }
}
