/*
 * Writes the remote media's duration into a TextView as elapsed time whenever the media status
 * changes.
 */
package com.google.android.gms.internal.cast;

import android.text.format.DateUtils;
import android.widget.TextView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;

/** Shows the duration of the remote media. */
public final class o000O0_2 extends CastSessionHolder {
    private final TextView textView;

    public o000O0_2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        // Returns without touching the text, so the last duration shown stays.
        if (client == null || !client.OooOOOO()) {
            return;
        }
        long duration = client.OooOOO();
        // The value is divided by 1000 into the seconds formatElapsedTime takes. For example,
        // 125000 shows 2:05, and zero or less clears the text.
        textView.setText(duration > 0 ? DateUtils.formatElapsedTime(duration / 1000) : "");
    }
}
