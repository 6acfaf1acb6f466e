package com.google.android.gms.cast;

import android.os.RemoteException;

import app.auth.connect.RemoteBiConsumer;
import app.cast.CastDeviceControllerProxy;
import app.cast.ConnectionlessCastClient;
import app.tasks.TaskCompletionSource;

/**
 * Registers the client's device-controller callbacks with the device controller and asks it for
 * the device status, which arrives through those callbacks.
 */
final class RegisterListenerCall implements RemoteBiConsumer<ConnectionlessCastClient, TaskCompletionSource<Void>> {
    private final CastClient castClient;

    RegisterListenerCall(CastClient castClient) {
        this.castClient = castClient;
    }

    @Override
    public void accept(ConnectionlessCastClient client, TaskCompletionSource<Void> completionSource) throws RemoteException {
        CastDeviceControllerProxy controller = (CastDeviceControllerProxy) client.OooOoo0();
        controller.registerListener(castClient.castCallbacks);
        controller.requestDeviceStatus();
        completionSource.setResult(null);
    }
}
