/*
 * A media task that sends a set of active track ids over the client's media channel, wrapping JSON
 * failures in CastRequestException.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.CastRequestException;

final class SetActiveTracksTask extends MediaTask {
    final RemoteMediaClient manager;
    final int[] trackIds;

    SetActiveTracksTask(RemoteMediaClient manager, boolean unused, int[] trackIds) {
        super(manager, true);
        this.manager = manager;
        // The array is kept by reference, so any changes made to it before execute runs are what
        // get sent.
        this.trackIds = trackIds;
    }

    @Override
    protected final void execute() throws CastRequestException {
        try {
            RemoteMediaClient.getMediaChannel(this.manager).setActiveTracks(getRequestId(), this.trackIds);
        } catch (org.json.JSONException e) {
            throw new CastRequestException("Not sent", e);
        }
    }
}
