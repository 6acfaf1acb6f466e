/*
 * Tracks at most one outstanding request id, along with its callback and a timeout posted on the
 * main looper. startRequest replaces any earlier request, tells the earlier callback it was
 * replaced, and schedules a new timeout. completeRequest, cancelRequest or that timeout then
 * finish the request: they notify the callback once, reset the id to -1 and remove the timer. All
 * of this state is guarded by one static lock that every tracker shares.
 */
package app.cast;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.cast.o00O0OOO_2;

import java.util.Locale;

public final class RequestTracker {
    private static final CastLogger logger = new CastLogger("RequestTracker");
    /**
     * Because the lock is static, it serializes all trackers in the process, not only this
     * instance. Java monitors are reentrant, so finishRequest can lock again inside clearRequest
     * and inside the timeout.
     */
    public static final Object lock = new Object();
    private final Handler handler;

    @Nullable
    RequestCallback callback;
    private final long timeoutMillis;

    @Nullable
    Runnable timeoutRunnable;
    /**
     * -1 means no request is pending, and every check below relies on it. A real request id of -1
     * would therefore look idle.
     */
    long requestId = -1;

    public RequestTracker(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // The handler is built on the main looper, and the timeout runnable is posted to it.
        this.handler = new o00O0OOO_2(Looper.getMainLooper());
    }

    /**
     * The callback is notified with the id before that id is reset. Clearing the id and the
     * callback means a late completion or timeout finds nothing pending. Removing the timer stops
     * it from firing for a request that has already finished. The callback runs while the lock is
     * held.
     */
    private final void finishRequest(int statusCode, @Nullable Object result, String debugMessage) {
        logger.debug(debugMessage);
        Object obj = lock;
        synchronized (obj) {
            RequestCallback callback = this.callback;
            if (callback != null) {
                callback.onRequestFinished(this.requestId, statusCode, result);
            }
            this.requestId = -1L;
            this.callback = null;
            synchronized (obj) {
                Runnable runnable = this.timeoutRunnable;
                if (runnable != null) {
                    this.handler.removeCallbacks(runnable);
                    this.timeoutRunnable = null;
                }
            }
        }
    }

    private final boolean clearRequest(int statusCode, @Nullable Object result) {
        synchronized (lock) {
            long current = this.requestId;
            // Returns false when nothing is pending, so a repeated cancel, or a timeout after
            // completion, does nothing.
            if (current == -1) {
                return false;
            }
            finishRequest(statusCode, null, String.format(Locale.ROOT, "clearing request %d", Long.valueOf(current)));
            return true;
        }
    }

    public final void startRequest(long requestId, @Nullable RequestCallback callback) {
        RequestCallback oldCallback;
        long oldRequestId;
        Object obj = lock;
        // The new id and callback are swapped in under the lock, but onRequestReplaced is called
        // outside it. For example, starting request 7 while 5 is pending calls the old callback
        // with onRequestReplaced(5).
        synchronized (obj) {
            oldCallback = this.callback;
            oldRequestId = this.requestId;
            this.requestId = requestId;
            this.callback = callback;
        }
        if (oldCallback != null) {
            oldCallback.onRequestReplaced(oldRequestId);
        }
        synchronized (obj) {
            Runnable runnable = this.timeoutRunnable;
            if (runnable != null) {
                // The earlier timer is cancelled so that only the newest request's timer can fire.
                // A stale timer would otherwise clear the new request early.
                this.handler.removeCallbacks(runnable);
            }
            // Clears the request with status 15 if it is still pending when the timeout fires.
            this.timeoutRunnable = () -> {
                synchronized (lock) {
                    if (this.requestId == -1) {
                        return;
                    }
                    clearRequest(15, null);
                }
            };
            // The delay counts from this call. With timeoutMillis of 10000, the request is cleared
            // with status 15 after ten seconds unless it finished first.
            this.handler.postDelayed(this.timeoutRunnable, this.timeoutMillis);
        }
    }

    public final boolean cancelRequest(int statusCode) {
        return clearRequest(2002, null);
    }

    public final boolean completeRequest(long requestId, int statusCode, @Nullable Object result) {
        synchronized (lock) {
            long current = this.requestId;
            // Only the current id can complete. With request 7 pending, completeRequest(5, ...)
            // returns false and leaves 7 running.
            if (current == -1 || current != requestId) {
                return false;
            }
            finishRequest(statusCode, result, String.format(Locale.ROOT, "request %d completed", Long.valueOf(requestId)));
            return true;
        }
    }

    public final boolean isCurrentRequest(long requestId) {
        boolean matches;
        // Both queries take the lock so that they see an id written by another thread.
        synchronized (lock) {
            long current = this.requestId;
            matches = current != -1 && current == requestId;
        }
        return matches;
    }

    public final boolean hasPendingRequest() {
        boolean pending;
        synchronized (lock) {
            pending = this.requestId != -1;
        }
        return pending;
    }
}
