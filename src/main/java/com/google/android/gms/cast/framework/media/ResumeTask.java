package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.CastRequestException;

final class ResumeTask extends MediaTask {
    final MediaManager manager;

    ResumeTask(MediaManager mediaManager) {
        // Passes false to MediaTask, where PauseTask and SetActiveTracksTask pass true.
        super(mediaManager, false);
        this.manager = mediaManager;
    }

    @Override
    protected final void execute() throws CastRequestException {
        MediaManager.getRemoteMediaClient(this.manager).resume(getRequestId());
    }
}
