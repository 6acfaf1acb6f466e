package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import app.cast.ConnectionlessCastClient;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Builds the underlying client from the CastOptions given to CastClient. Null options fail the
 * null check, and options of another type fail the cast.
 */
final class CastClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            GoogleApiClient.ConnectionCallbacks connected,
            GoogleApiClient.OnConnectionFailedListener connectionFailed) {

        Cast.CastOptions options2 = (Cast.CastOptions) options;
        Preconditions.checkNotNull(options2, "Setting the API options is required.");

        return new ConnectionlessCastClient(
                context,
                looper,
                clientSettings,
                options2.castDevice,
                options2.flags,
                options2.extras,
                options2.sessionId,
                connected,
                connectionFailed);
    }
}
