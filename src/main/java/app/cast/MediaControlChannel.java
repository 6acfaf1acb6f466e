/*
 * Keeps a synchronized list of RequestTracker objects for a media channel, so that all tracked
 * requests can be cancelled together. Subclasses add trackers with trackRequest and read them
 * through getPendingRequests. cancelAllRequests asks each tracker to cancel with code 2002.
 */
package app.cast;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MediaControlChannel extends BaseMediaChannel {
    private final List pendingRequests = Collections.synchronizedList(new ArrayList());

    public MediaControlChannel(String namespace, String sessionId, @Nullable String extra) {
        super(namespace, "MediaControlChannel", null);
    }

    protected final List getPendingRequests() {
        return this.pendingRequests;
    }

    protected final void cancelAllRequests() {
        // Iterating a synchronized list needs its monitor held by hand; otherwise a concurrent
        // trackRequest could throw ConcurrentModificationException during the loop.
        synchronized (this.pendingRequests) {
            Iterator it = this.pendingRequests.iterator();
            while (it.hasNext()) {
                ((RequestTracker) it.next()).cancelRequest(2002);
            }
        }
    }

    protected final void trackRequest(RequestTracker requestTracker) {
        this.pendingRequests.add(requestTracker);
    }
}
