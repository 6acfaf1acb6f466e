package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.CastRequestException;

final class SetActiveTracksTask extends MediaTask {
    final MediaManager manager;
    final int[] trackIds;

    SetActiveTracksTask(MediaManager manager, boolean unused, int[] trackIds) {
        super(manager, true);
        this.manager = manager;
        // The array is stored uncopied, so caller changes made before execute alter the sent track
        // ids.
        this.trackIds = trackIds;
    }

    @Override
    protected final void execute() throws CastRequestException {
        MediaManager.getRemoteMediaClient(this.manager).setActiveTracks(getRequestId(), this.trackIds);
    }
}
