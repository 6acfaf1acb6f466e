package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/** The result of an API call that may not have arrived yet (PendingResult). */
public abstract class OooOO0_2<R extends OooOOO_2> {
    /** Adds a listener told the status once the result arrives. */
    public abstract void addStatusListener(StatusListener listener);

    /** Waits up to the given time for the result; a failed result once the time is over. */
    public abstract R await(long time, TimeUnit unit);

    /** Told the status of a result. */
    public interface StatusListener {
        void onComplete(Status status);
    }
}
