package com.google.android.gms.cast;

import android.os.RemoteException;

import app.cast.ConnectionlessCastClient;
import app.tasks.OooOOOO_2;
import app.auth.connect.RemoteBiConsumer;

/**
 * Holds a client, a category and an action so that accept can later pass them, with the service
 * and task, to Oooo00o.
 */
public final class Oooo000_2 implements RemoteBiConsumer {
    public final o0OO00O_2 OooO00o;
    public final String OooO0O0;
    public final String OooO0OO;

    public Oooo000_2(o0OO00O_2 client, String category,
            String action, zzbu options) {
        this.OooO00o = client;
        this.OooO0O0 = category;
        this.OooO0OO = action;
    }

    @Override
    public final void accept(Object service, Object task) throws RemoteException {
        // The casts throw ClassCastException unless service and task have exactly these types. A
        // null value passes both casts.
        OooO00o.Oooo00o(this.OooO0O0, this.OooO0OO, null,
                (ConnectionlessCastClient) service, (OooOOOO_2) task);
    }
}
