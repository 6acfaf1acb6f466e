/*
 * A media task that sends a pause command through the client's media channel, tagged with this
 * task's request id, and reports a JSON build failure as a CastRequestException.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.CastRequestException;

final class PauseTask extends MediaTask {
    final RemoteMediaClient manager;

    PauseTask(RemoteMediaClient mediaManager, boolean z) {
        super(mediaManager, true);
        this.manager = mediaManager;
    }

    @Override
    protected final void execute() throws CastRequestException {
        try {
            RemoteMediaClient.getMediaChannel(this.manager).pause(getRequestId());
        } catch (org.json.JSONException e) {
            throw new CastRequestException("Not sent", e);
        }
    }
}
