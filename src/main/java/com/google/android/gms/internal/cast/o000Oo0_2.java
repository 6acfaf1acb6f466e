/*
 * Enables a rewind button under the seek rule of a client present, OooOOOO() true and OooOOo()
 * false, with one more condition: when OooOOo0() is true, OoooooO() must also be true.
 */
package com.google.android.gms.internal.cast;

import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;
import app.cast.controls.RemoteMediaProgress;

/** A rewind button, on while the media can be sought. */
public final class o000Oo0_2 extends CastSessionHolder {
    private final View view;
    private final RemoteMediaProgress progress;

    public o000Oo0_2(View view, RemoteMediaProgress progress) {
        this.view = view;
        this.progress = progress;
        view.setEnabled(false);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        // Example: OooOOOO() true, OooOOo() false, OooOOo0() true and OoooooO() false disables the
        // button. The same with OooOOo0() false enables it.
        view.setEnabled(client != null && client.OooOOOO() && !client.OooOOo() && (!client.OooOOo0() || client.OoooooO()));
    }

    @Override
    public void clearSession() {
        view.setEnabled(false);
        super.clearSession();
    }
}
