/*
 * Holds the result of connecting to a cast receiver application: a status, metadata, an
 * application id, a session id and a launched flag, each set once in the constructor. Each
 * interface getter returns one field unchanged and does no null checks, so a null argument comes
 * back as null.
 */
package app.cast;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

public final class ApplicationConnectionResult implements com.google.android.gms.cast.OooO00o_2.OooO00o_3 {
    private final Status status;
    private final ApplicationMetadata metadata;
    private final String applicationId;
    private final String sessionId;
    private final boolean wasLaunched;

    public ApplicationConnectionResult(Status status, ApplicationMetadata metadata, String applicationId, String sessionId, boolean wasLaunched) {
        this.status = status;
        this.metadata = metadata;
        this.applicationId = applicationId;
        this.sessionId = sessionId;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final boolean OooO00o() {
        return wasLaunched;
    }

    @Override
    public final String OooO0O0() {
        return applicationId;
    }

    @Override
    public final ApplicationMetadata OooO0oo() {
        return metadata;
    }

    @Override
    public final Status OooOO0o() {
        return status;
    }

    @Override
    public final String OooOOO0() {
        return sessionId;
    }
}
