/*
 * Connects to the same cast device controller service as CastClientImpl, but keeps no device state
 * and registers no callback listener. The connection bundle carries the device, the cast flags,
 * the connectionless record ID and optional extras, and the client declares
 * FeatureConstants.ALL_FEATURES. disconnect asks the bound proxy to disconnect, logs remote or
 * state errors, and then runs the base disconnect.
 */
package app.cast;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.Feature;

import app.cast2.FeatureConstants;

/**
 * Cast class for connecting to the Cast Device
 */
public final class ConnectionlessCastClient extends com.google.android.gms.common.internal.OooOO0_2 {

    private static final CastLogger LOG = new CastLogger("CastClientImplCxless");

    private final CastDevice castDevice;
    private final Bundle extraBundle;
    private final long castFlags;
    private final String connectionlessRecordId;

    public ConnectionlessCastClient(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 clientSettings, CastDevice castDevice, long castFlags, Bundle bundle, String recordId, com.google.android.gms.common.api.OooO0o_2.OooO00o_2 connectListener, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 failureListener) {
        super(context, looper, 10, clientSettings, connectListener, failureListener);
        this.castDevice = castDevice;
        this.castFlags = castFlags;
        this.extraBundle = bundle;
        this.connectionlessRecordId = recordId;
    }

    @Override
    public final int OooOO0() {
        return 19390000;
    }

    @Override
    protected final IInterface OooOOOo(IBinder binder){
        CastDeviceControllerProxy castDeviceController;
        if (binder == null) {
            castDeviceController = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastDeviceController");
            if (localInterface instanceof CastDeviceControllerProxy){
                castDeviceController = (CastDeviceControllerProxy) localInterface;
            }else {
                castDeviceController = new CastDeviceControllerProxy(binder);
            }
        }
        return castDeviceController;
    }

    @Override
    public final Feature[] OooOOoo() {
        return FeatureConstants.ALL_FEATURES;
    }

    @Override
    protected final Bundle OooOo() {
        Bundle bundle = new Bundle();
        LOG.debug("getRemoteService()");
        castDevice.Oooo00o(bundle);
        bundle.putLong("com.google.android.gms.cast.EXTRA_CAST_FLAGS", castFlags);
        // The record ID is always written, even when it is null; extras added next can overwrite
        // it or the flags if they use the same key.
        bundle.putString("connectionless_client_record_id", connectionlessRecordId);
        Bundle extras = extraBundle;
        if (extras != null) {
            bundle.putAll(extras);
        }
        return bundle;
    }

    @Override
    protected final String OooOoo() {
        return "com.google.android.gms.cast.internal.ICastDeviceController";
    }

    @Override
    protected final String OooOooO() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override // com.google.android.gms.common.internal.OooOO0_2
    public final boolean Oooo() {
        return true;
    }

    @Override
    public final void disconnect() {
        // There is no listener to detach, so every call reaches the proxy, and the finally block
        // runs super.disconnect whether or not the proxy call threw.
        try {
            ((CastDeviceControllerProxy) OooOoo0()).disconnect();
        } catch (RemoteException | IllegalStateException e) {
            LOG.debugWithThrowable(e, "Error while disconnecting the controller interface");
        } finally {
            super.disconnect();
        }
    }
}
