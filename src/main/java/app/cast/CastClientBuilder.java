/*
 * Supplies the factory that builds a CastClient for a given context and looper, passing the client
 * settings and both connection listeners through to it.
 */
package app.cast;

import android.content.Context;
import android.os.Looper;

final class CastClientBuilder extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
    /**
     * Each call returns a new CastClient; nothing is cached between calls.
     */
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO00o(Context context, Looper looper,
            com.google.android.gms.common.internal.OooO_2 settings, Object options,
            com.google.android.gms.common.api.OooO0o_2.OooO00o_2 onConnectionSuccessListener,
            com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 onConnectionFailedListener) {
        com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2 apiOptions = (com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2) options;
        return new CastClient(context, looper, settings, onConnectionSuccessListener, onConnectionFailedListener);
    }
}
