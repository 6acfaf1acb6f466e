package com.google.android.gms.cast;

import android.os.RemoteException;

import app.cast.ConnectionlessCastClient;
import app.tasks.TaskCompletionSource;
import app.auth.connect.RemoteBiConsumer;

/**
 * Holds a client, a category and an action so that accept can later pass them, with the service
 * and task, to sendMessageWithRequestId as its namespace and message.
 */
public final class Oooo000_2 implements RemoteBiConsumer {
    public final CastClient OooO00o;
    public final String OooO0O0;
    public final String OooO0OO;

    public Oooo000_2(CastClient client, String category,
            String action, JoinOptions options) {
        this.OooO00o = client;
        this.OooO0O0 = category;
        this.OooO0OO = action;
    }

    @Override
    public final void accept(Object service, Object task) throws RemoteException {
        // The casts throw ClassCastException unless service and task have exactly these types. A
        // null value passes both casts.
        OooO00o.sendMessageWithRequestId(null, this.OooO0O0, this.OooO0OO,
                (ConnectionlessCastClient) service, (TaskCompletionSource) task);
    }
}
