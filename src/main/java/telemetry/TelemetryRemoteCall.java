/*
 * Remote step that sends one captured TelemetryData through a connected client's service
 * interface, then completes the caller's task with null.
 */
package telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import app.auth.connect.RemoteBiConsumer;

import app.tasks.TaskCompletionSource;

public final class TelemetryRemoteCall implements RemoteBiConsumer {
    public final TelemetryData telemetryData;

    public TelemetryRemoteCall(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // obj must be a TelemetryServiceClient and obj2 a TaskCompletionSource; other types throw
        // ClassCastException. If sendTelemetryData throws RemoteException, setResult is never
        // reached, so the task is not completed here.
        TelemetryData telemetryData2 = this.telemetryData;
        TelemetryServiceClient telemetryServiceClient = (TelemetryServiceClient) obj;
        int i = TelemetryApi.apiVersion;
        TelemetryService telemetryService = (TelemetryService) telemetryServiceClient.OooOoo0();
        telemetryService.sendTelemetryData(telemetryData2);
        ((TaskCompletionSource) obj2).setResult(null);
    }
}
