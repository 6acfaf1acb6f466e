/*
 * Service client for the remote client-telemetry interface. It is built by TelemetryClientBuilder
 * and keeps the o00Oo0_2 settings in clientSettings. Its overrides supply the interface
 * descriptor, a start action string, the offered features and a settings Bundle, and they turn a
 * bound IBinder into a TelemetryService.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.o00Oo0_2;

import app.auth.connect.ConnectionCallbacks;
import app.auth.connect.OnConnectionFailedListener;
import app.common.TelemetryFeatures;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.OooOO0_2 {
    private final o00Oo0_2 clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 settings, o00Oo0_2 clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, settings, connectionCallbacks, connectionFailedListener);
        this.clientSettings = clientSettings;
    }

    @Override
    public final int OooOO0() {
        return 203400000;
    }

    @Override
    @Nullable
    protected final IInterface OooOOOo(IBinder iBinder) {
        // A null binder gives null. When the binder is local and its local interface is already a
        // TelemetryService, that object is reused; otherwise a new TelemetryService wraps the
        // binder.
        if (iBinder == null) {
            return null;
        }
        // This descriptor must match the string returned by OooOoo, or a local binder will not be
        // found by queryLocalInterface.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryService ? (TelemetryService) queryLocalInterface : new TelemetryService(iBinder);
    }

    @Override
    protected final Bundle OooOo() {
        // The Bundle comes from the settings given at construction, via their OooO0O0 method.
        return this.clientSettings.OooO0O0();
    }

    @Override
    public final Feature[] OooOOoo() {
        return TelemetryFeatures.telemetryFeatures;
    }

    @Override
    @NonNull
    protected final String OooOoo() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    protected final String OooOooO() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean Oooo00O() {
        return true;
    }
}
