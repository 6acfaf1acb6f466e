/*
 * Runnable that sets the callback's client to connection state 3 and then passes its stored int to
 * onStatus of every connection listener.
 */
package com.google.android.gms.cast;

import java.util.List;

import app.cast2.StatusCallbackBase;

public final class o00oO0o_2 implements Runnable {
    public final CastStatusCallback OooOO0O;

    public final int OooOO0o;

    public o00oO0o_2(CastStatusCallback cs, int n) {
        OooOO0O = cs;
        OooOO0o = n;
    }

    @Override
    public final void run() {
        CastStatusCallback cs = OooOO0O;
        int n = OooOO0o;
        CastClient.setConnectionState(cs.castClient, 3);
        // Holding the listener collection's lock while iterating keeps other code that
        // synchronizes on it from changing the collection mid-loop.
        synchronized (CastClient.getConnectionListeners(cs.castClient)) {
            List l = (List) CastClient.getConnectionListeners(cs.castClient);
            for (Object lo : l) {
                ((StatusCallbackBase) lo).onStatus(n);
            }
        }
    }
}
