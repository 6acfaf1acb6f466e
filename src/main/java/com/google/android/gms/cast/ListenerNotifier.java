/*
 * Runs on CastClient's handler to apply a connection result code to the client and report it to
 * every registered connection listener.
 */
package com.google.android.gms.cast;

import java.util.Iterator;

import app.cast2.StatusCallbackBase;

public final class ListenerNotifier implements Runnable {
    /**
     * Its castClient is the client whose state this task changes.
     */
    public final CastStatusCallback callback;
    public final int statusCode;

    public ListenerNotifier(CastStatusCallback statusCallback, int i) {
        callback = statusCallback;
        statusCode = i;
    }

    @Override
    public final void run() {
        CastStatusCallback statusCallback = callback;
        int i = statusCode;
        // Code 0 sets connectionState to 2, arms both first-update flags so the next status
        // updates notify even without changes, and calls onConnected on each listener; the return
        // skips the failure path.
        if (i == 0) {
            CastClient.setConnectionState(statusCallback.castClient, 2);
            CastClient.setFirstDeviceStatusUpdate(statusCallback.castClient, true);
            CastClient.setFirstApplicationStatusUpdate(statusCallback.castClient, true);
            // A synchronizedList still requires holding its own lock while iterating, or a
            // concurrent add could break the iterator.
            synchronized (CastClient.getConnectionListeners(statusCallback.castClient)) {
                Iterator firstIterator = CastClient.getConnectionListeners(statusCallback.castClient).iterator();
                while (firstIterator.hasNext()) {
                    ((StatusCallbackBase) firstIterator.next()).onConnected();
                }
                return;
            }
        }
        // Any nonzero code sets connectionState back to 1 and reports the code to each listener
        // through onConnectionFailed.
        CastClient.setConnectionState(statusCallback.castClient, 1);
        synchronized (CastClient.getConnectionListeners(statusCallback.castClient)) {
            Iterator firstIterator2 = CastClient.getConnectionListeners(statusCallback.castClient).iterator();
            while (firstIterator2.hasNext()) {
                ((StatusCallbackBase) firstIterator2.next()).onConnectionFailed(i);
            }
        }
        // Message callbacks are cleared only on failure, after the listeners have been told.
        CastClient.clearMessageCallbacks(statusCallback.castClient);
    }
}
