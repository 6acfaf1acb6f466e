/*
 * Posted by ControllerListener for each text message. It looks up the namespace's callback in the
 * client's messageCallbacks while holding that map's lock. It then invokes the callback outside
 * the lock with the device, namespace and message.
 */
package app.cast;

/**
 * Delivers a received text message to the callback registered for its namespace
 */
final class MessageReceivedTask implements Runnable {

    final CastClientImpl client;
    final String namespace;
    final String message;

    MessageReceivedTask(ControllerListener listener, CastClientImpl paramCastClientImpl, String namespace, String message) {
        this.client = paramCastClientImpl;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        com.google.android.gms.cast.OooO00o_2.OooO_2 namespaceListener;
        synchronized (CastClientImpl.getMessageCallbacks(client)){
            namespaceListener = (com.google.android.gms.cast.OooO00o_2.OooO_2) CastClientImpl.getMessageCallbacks(client).get(namespace);
        }
        // With no callback registered for the namespace, the message is logged and dropped.
        if (namespaceListener != null) {
            namespaceListener.OooO00o(CastClientImpl.getCastDevice(client), namespace, message);
        } else {
            CastClientImpl.getLogger().debug("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
