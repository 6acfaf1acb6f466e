/*
 * Typed listener for a session's lifecycle, parameterized by the CastSession2 subtype; each start,
 * resume, ending, end and suspend event receives the session, plus a session id, a status code or
 * a was-suspended flag depending on the event.
 */
package app.cast3;

import androidx.annotation.NonNull;

public interface SessionListener<T extends CastSession2> {
    void onSessionStarting(@NonNull T session);

    void onSessionStartFailed(@NonNull T session, int statusCode);

    void onSessionStarted(@NonNull T session, @NonNull String sessionId);

    void onSessionResuming(@NonNull T session, @NonNull String sessionId);

    void onSessionResumed(@NonNull T session, boolean wasSuspended);

    void onSessionResumeFailed(@NonNull T session, int statusCode);

    void onSessionEnding(@NonNull T session);

    void onSessionEnded(@NonNull T session, int statusCode);

    void onSessionSuspended(@NonNull T session, int statusCode);
}
