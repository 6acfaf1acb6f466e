package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.internal.CastRequestException;

/** A media request of a RemoteMediaClient, sent by execute under its own request id. */
abstract class MediaTask {
    final RemoteMediaClient client;
    /** Whether the request needs a media session on the receiver. */
    final boolean needsSession;
    private final long requestId;

    MediaTask(RemoteMediaClient client, boolean needsSession) {
        this.client = client;
        this.needsSession = needsSession;
        this.requestId = RemoteMediaClient.getMediaChannel(client).newRequestId();
    }

    final long getRequestId() {
        return requestId;
    }

    /** Sends the request. */
    protected abstract void execute() throws CastRequestException;
}
