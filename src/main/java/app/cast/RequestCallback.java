/*
 * Lets RequestTracker tell its owner that a request was replaced or finished.
 */
package app.cast;

import androidx.annotation.Nullable;

public interface RequestCallback {
    void onRequestReplaced(long requestId);

    void onRequestFinished(long requestId, int statusCode, @Nullable Object result);
}
