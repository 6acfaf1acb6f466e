/*
 * Holds the outcome of an asynchronous call that is completed at most once. OooO00o stores the
 * first result, releases threads blocked in await and passes the result's OooOO0o value to each
 * queued status listener. A listener added after completion is called at once. await completes the
 * result itself through OooO0o when it times out or is interrupted.
 */
package com.google.android.gms.common.api.internal;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.common.api.OooOOO_2;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A pending result that is completed once with setResult (OooO00o). */
public abstract class BasePendingResult<R extends OooOOO_2> extends OooOO0_2<R> {
    private final Object lock = new Object();
    private final CountDownLatch latch = new CountDownLatch(1);
    private final List<StatusListener> listeners = new ArrayList<>();
    @Nullable
    private final OooO0o_2 client;
    @Nullable
    private R result;

    protected BasePendingResult(@Nullable OooO0o_2 client) {
        this.client = client;
    }

    /** The result to hand out when the call failed with this status. */
    protected abstract R OooO0o(Status status);

    /** Completes with the result; a second result is ignored. */
    public final void OooO00o(R result) {
        List<StatusListener> toNotify;
        synchronized (lock) {
            if (this.result != null) {
                return;
            }
            this.result = result;
            // Listeners are copied and cleared under the lock and called after it is released, so
            // each is called once and listener code runs without the lock held.
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
            latch.countDown();
        }
        for (StatusListener listener : toNotify) {
            listener.onComplete(result.OooOO0o());
        }
    }

    /** Completes with the failed result for this status. */
    public final void setFailedResult(Status status) {
        OooO00o(OooO0o(status));
    }

    public final boolean isReady() {
        return latch.getCount() == 0;
    }

    @Override
    public final void addStatusListener(StatusListener listener) {
        R ready;
        synchronized (lock) {
            ready = result;
            // Checked under the completion lock, so a listener is either queued before OooO00o
            // copies the list or sees the stored result.
            if (ready == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(ready.OooOO0o());
    }

    @Override
    public final R await(long time, TimeUnit unit) {
        try {
            // A timeout fails the result with status 15 and an interrupt with status 14. If a
            // result had already arrived, the failed one is ignored and that result is returned.
            if (!latch.await(time, unit)) {
                setFailedResult(new Status(15));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            setFailedResult(new Status(14));
        }
        synchronized (lock) {
            return result;
        }
    }
}
