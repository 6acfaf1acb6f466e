/*
 * Client-side API object for sending TelemetryData to a remote telemetry service. The static block
 * builds an API descriptor named "ClientTelemetry.API" from a TelemetryClientBuilder and a client
 * key, and every TelemetryApi instance is created against that descriptor. OooO00o wraps the data
 * in a TelemetryRemoteCall, tags the operation with the telemetry feature and submits it. It
 * returns the Task that the remote call later completes with null.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.FeatureGatedOperation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.o00O0O_2;
import com.google.android.gms.common.internal.o00Oo0_2;

import app.common.TelemetryFeatures;

import app.tasks.Task;

public final class TelemetryApi extends com.google.android.gms.common.api.OooO0OO_2<o00Oo0_2> implements o00O0O_2 {
    public static final int apiVersion;
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3<TelemetryServiceClient, o00Oo0_2> clientBuilder;
    private static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<TelemetryServiceClient> clientKey = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<>();
    private static final com.google.android.gms.common.api.OooO00o_2<o00Oo0_2> telemetryApi;

    static {
        apiVersion = 0;
        TelemetryClientBuilder telemetryClientBuilder = new TelemetryClientBuilder();
        clientBuilder = telemetryClientBuilder;
        telemetryApi = new com.google.android.gms.common.api.OooO00o_2<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryApi(Context context, o00Oo0_2 clientSettings) {
        super(context, telemetryApi, clientSettings, com.google.android.gms.common.api.OooO0OO_2.OooO00o_2.OooO0OO);
    }

    @Override
    public final Task<Void> OooO00o(TelemetryData telemetryData) {
        // Builds an operation tagged with the telemetry feature whose body is a
        // TelemetryRemoteCall for this data; OooO0oO submits it and returns its Task.
        FeatureGatedOperation.Builder<TelemetryServiceClient, Void> builder = FeatureGatedOperation.newBuilder();
        builder.setFeatures(TelemetryFeatures.telemetryFeature);
        builder.setAllowsFeatures(false);
        builder.setExecute(new TelemetryRemoteCall(telemetryData));
        return OooO0oO(builder.build());
    }
}
