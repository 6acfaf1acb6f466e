/*
 * Handles a failure on the cast client. It resets the client and sets its connection state to 1,
 * then reports the event code to every connection listener, and finally drops the message
 * callbacks and the controller listener.
 */
package com.google.android.gms.cast;

import java.util.List;

import app.cast2.StatusCallbackBase;

public final class ListenersNotifyTask implements Runnable {
    public final CastStatusCallback owner;
    public final int eventCode;

    public ListenersNotifyTask(CastStatusCallback owner, int eventCode) {
        this.owner = owner;
        this.eventCode = eventCode;
    }

    @Override
    public final void run() {
        CastStatusCallback callback = owner;
        int code = eventCode;
        CastClient.resetState(callback.castClient);
        CastClient.setConnectionState(callback.castClient, 1);
        // The loop holds the list's lock, so other code that synchronizes on the same list cannot
        // change it mid-loop; listeners are called while the lock is held.
        synchronized (CastClient.getConnectionListeners(callback.castClient)) {
            for (StatusCallbackBase listener : (List<StatusCallbackBase>) CastClient.getConnectionListeners(callback.castClient)) {
                listener.onRequestFailed(code);
            }
        }
        // Namespace callbacks are cleared only after notifying, then the client's own callbacks
        // are unregistered.
        CastClient.clearMessageCallbacks(callback.castClient);
        CastClient castClient = callback.castClient;
        CastClient.unregisterControllerListener(castClient, castClient.castCallbacks);
    }
}
