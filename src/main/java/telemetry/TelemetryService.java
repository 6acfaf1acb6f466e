/*
 * Wraps a binder to the client telemetry service. The constructor passes the binder and interface
 * descriptor to the superclass. sendTelemetryData puts the data in the parcel from
 * createRequestParcel, then transacts without awaiting a reply.
 */
package telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0000O0_2;

/** The telemetry service of Play services (IClientTelemetryService): one-way call 1 sends telemetry. */
public final class TelemetryService extends OooO00o_2 {
    TelemetryService(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public void sendTelemetryData(TelemetryData telemetryData) throws RemoteException {
        Parcel data = createRequestParcel();
        o0000O0_2.writeParcelable(data, telemetryData);
        transactOneway(1, data);
    }
}
