/*
 * A media task that asks the client's media channel to resume playback under this task's request
 * id; a JSON failure becomes a CastRequestException with the message "Not sent".
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.CastRequestException;

final class ResumeTask extends MediaTask {
    final RemoteMediaClient manager;

    ResumeTask(RemoteMediaClient mediaManager) {
        super(mediaManager, false);
        this.manager = mediaManager;
    }

    @Override
    protected final void execute() throws CastRequestException {
        try {
            RemoteMediaClient.getMediaChannel(this.manager).resume(getRequestId());
        } catch (org.json.JSONException e) {
            throw new CastRequestException("Not sent", e);
        }
    }
}
