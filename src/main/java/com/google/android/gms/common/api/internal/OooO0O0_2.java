package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.OooOOO_2;
import com.google.android.gms.common.api.Status;

/** An API call run on a client of its API, whose result comes back as a pending result (ApiMethodImpl). */
public abstract class OooO0O0_2<R extends OooOOO_2, A extends OooO00o_2.OooO0O0_2> extends BasePendingResult<R> {
    private final OooO00o_2<?> api;

    protected OooO0O0_2(OooO00o_2<?> api, OooO0o_2 client) {
        super(client);
        this.api = api;
    }

    public final OooO00o_2<?> getApi() {
        return api;
    }

    /** Makes the call on the connected client. */
    protected abstract void OooOOOo(A client) throws RemoteException;

    /** Completes with a result that the service hands back. */
    @SuppressWarnings("unchecked")
    public void OooO00o(Object result) {
        OooO00o((R) result);
    }

    /** Runs the call; a broken connection fails the result. */
    public final void run(A client) {
        try {
            OooOOOo(client);
        } catch (RemoteException e) {
            setFailedResult(new Status(8, e.getLocalizedMessage()));
        }
    }
}
