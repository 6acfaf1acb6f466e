/*
 * Creates the ConnectionlessCastClient behind CastClient's API, using fields from the Cast options
 * passed in as an untyped object.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import app.cast.ConnectionlessCastClient;

import com.google.android.gms.common.internal.Preconditions;

final class CastClientFactory extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO00o(
            Context context,
            Looper looper,
            com.google.android.gms.common.internal.OooO_2 clientSettings,
            Object options,
            com.google.android.gms.common.api.OooO0o_2.OooO00o_2 connected,
            com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 connectionFailed) {

        // The cast comes first; casting null succeeds, so missing options are caught by the null
        // check, while options of another type throw ClassCastException.
        OooO00o_2.OooO0OO_2 options2 = (OooO00o_2.OooO0OO_2) options;
        Preconditions.checkNotNull(options2, "Setting the API options is required.");

        // The connection and connection-failure callbacks are passed straight through to the new
        // client.
        return new ConnectionlessCastClient(
                context,
                looper,
                clientSettings,
                options2.OooOO0O,
                options2.OooOOO,
                options2.OooOOO0,
                options2.sessionId,
                connected,
                connectionFailed);
    }
}
