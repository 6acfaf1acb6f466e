/*
 * Factory that TelemetryApi's descriptor uses to create a TelemetryServiceClient, passing on the
 * context, looper, settings and callbacks unchanged.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.internal.o00Oo0_2;

import app.auth.connect.ConnectionCallbacks;
import app.auth.connect.OnConnectionFailedListener;

final class TelemetryClientBuilder extends OooO00o_2.OooO00o_3 {
    @Override
    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO0O0(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 settings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The untyped options object is cast to o00Oo0_2, so any other type throws
        // ClassCastException.
        return new TelemetryServiceClient(context, looper, settings, (o00Oo0_2) obj, connectionCallbacks, connectionFailedListener);
    }
}
