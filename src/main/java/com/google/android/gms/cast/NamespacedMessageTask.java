/*
 * Delivers one message to the callback registered for its namespace on the cast client, passing
 * along the client's cast device.
 */
package com.google.android.gms.cast;

public final class NamespacedMessageTask implements Runnable {
    public final CastStatusCallback owner;
    public final String namespace;
    public final String message;

    public NamespacedMessageTask(CastStatusCallback owner, String namespace, String message) {
        this.owner = owner;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        CastStatusCallback callback = owner;
        String ns = namespace;
        String msg = message;
        OooO00o_2.OooO_2 listener;
        // Only the map lookup is locked; the callback runs outside the lock.
        synchronized (callback.castClient.messageCallbacks) {
            listener = (OooO00o_2.OooO_2) callback.castClient.messageCallbacks.get(ns);
        }
        if (listener != null) {
            listener.OooO00o(CastClient.getCastDevice(callback.castClient), ns, msg);
        } else {
            // With no callback for the namespace, the message is logged and dropped.
            CastClient.getLogger().warn("Discarded message for unknown namespace '%s'", ns);
        }
    }
}
