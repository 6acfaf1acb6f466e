package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.CastRequestException;

final class PauseTask extends MediaTask {
    final MediaManager manager;

    PauseTask(MediaManager mediaManager, boolean z) {
        // The boolean argument is ignored; true always goes to MediaTask.
        super(mediaManager, true);
        this.manager = mediaManager;
    }

    @Override
    protected final void execute() throws CastRequestException {
        MediaManager.getRemoteMediaClient(this.manager).pause(getRequestId());
    }
}
