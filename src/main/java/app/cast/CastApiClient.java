package app.cast;

import android.content.Context;

import app.cast2.FeatureConstants;
import app.tasks.Task;

public final class CastApiClient extends com.google.android.gms.common.api.OooO0OO_2 {

    /**
     * Static, so every CastApiClient shares one key and one builder for the API.
     */
    private static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2 clientKey = new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<>();
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder = new CastClientBuilder();
    private static final com.google.android.gms.common.api.OooO00o_2 castApi = new com.google.android.gms.common.api.OooO00o_2<>("CastApi.API",clientBuilder,clientKey);

    public CastApiClient(Context context) {
        super(context, castApi, com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO00o,
                com.google.android.gms.common.api.OooO0OO_2.OooO00o_2.OooO0OO);
    }

    /**
     * Runs a feature-gated call with the given namespaces against the cast device service
     *
     * @param namespaces the namespaces passed to the call
     * @return the task of the call
     */
    public final Task registerNamespaces(String[] namespaces) {
        // The namespaces array is passed unchanged to DeviceCallRunner. The call is gated on the
        // control feature flag.
        return OooOOO(com.google.android.gms.common.api.internal.FeatureGatedOperation.newBuilder().setExecute(new DeviceCallRunner(this,namespaces))
                .setFeatures(FeatureConstants.MODULE_FLAG_CONTROL)
                .setAllowsFeatures(false)
                .setFeatureVersion(8425)
                .build());
    }
}
