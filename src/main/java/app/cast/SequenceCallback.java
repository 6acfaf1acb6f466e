/*
 * Wraps a RequestCallback and forwards each event to a delegate. When a request finishes with
 * status 2001, it first logs the channel's current sequence number and asks the queue tracker to
 * refetch it. If the delegate is null, all of this is skipped, including the refetch.
 */
package app.cast;

import androidx.annotation.Nullable;

final class SequenceCallback implements RequestCallback {
    final MediaControlChannel owner;
    final RequestCallback delegate;

    SequenceCallback(MediaControlChannel client, RequestCallback callback) {
        owner = client;
        delegate = callback;
    }

    @Override
    public final void onRequestReplaced(long j) {
        if (delegate != null) {
            delegate.onRequestReplaced(j);
        }
    }

    @Override
    public final void onRequestFinished(long j, int i, @Nullable Object obj) {
        if (delegate != null) {
            if (i == 2001) {
                owner.logger.warn("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", MediaControlChannel.getSequenceNumber(owner));
                MediaControlChannel.getQueueTracker(owner).refetchSequenceNumber();
            }
            delegate.onRequestFinished(j, i, obj);
        }
    }
}
