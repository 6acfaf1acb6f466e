/*
 * Contract for sending a string message on a namespace under a request ID; destinationId may be
 * null.
 */
package app.cast;

import androidx.annotation.Nullable;

public interface CastMessageChannel {
    long getRequestId();

    void sendMessage(String namespace, String message, long requestId, @Nullable String destinationId) throws IllegalStateException;
}
