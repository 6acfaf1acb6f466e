/*
 * Wraps a RequestCallback. On completion it clears the owning MediaControlChannel's pending
 * request and then forwards to the delegate, if one is set. Replacement notices are forwarded
 * without clearing, and with a null delegate only the clearing happens.
 */
package app.cast;

import androidx.annotation.Nullable;

final class ForwardingCallback implements RequestCallback {
    final MediaControlChannel owner;
    final RequestCallback delegate;

    ForwardingCallback(MediaControlChannel client, RequestCallback callback) {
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
        MediaControlChannel.setPendingRequest(owner, null);
        if (delegate != null) {
            delegate.onRequestFinished(j, i, obj);
        }
    }
}
