/*
 * Sets a TextView from the remote media's metadata. It tries the keys in list order, shows the
 * string of the first key for which OooOOo0 returns true, and clears the text when none does.
 */
package com.google.android.gms.internal.cast;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.List;

import app.cast.controls.CastSessionHolder;

/** Shows the first of the metadata keys that the remote media has. */
public final class o0000O_2 extends CastSessionHolder {
    private final TextView textView;
    private final List<String> keys;

    public o0000O_2(TextView textView, List<String> keys) {
        this.textView = textView;
        this.keys = keys;
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        MediaInfo info = client == null ? null : client.OooOO0();
        MediaMetadata metadata = info == null ? null : info.Oooo0();
        // With no client, media info or metadata, the text is left as it was rather than cleared.
        if (metadata == null) {
            return;
        }
        // For example, with keys [a, b] where only b passes OooOOo0, b's string is shown.
        for (String key : keys) {
            if (metadata.OooOOo0(key)) {
                textView.setText(metadata.getString(key));
                return;
            }
        }
        textView.setText("");
    }
}
