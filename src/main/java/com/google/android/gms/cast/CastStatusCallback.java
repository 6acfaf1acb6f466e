/*
 * Receives device-controller callbacks for one CastClient and turns them into updates of that
 * client's state. Launch, stop and message-status replies complete pending tasks at once on the
 * calling thread through CastClient's static helpers. Status, error, text-message and connection
 * events are instead posted to the client's handler, so state changes and listener calls run
 * there. Binary messages and the volume callback are only logged.
 */
package com.google.android.gms.cast;

import androidx.annotation.VisibleForTesting;

import app.cast.ApplicationConnectionResult;
import app.cast.CastDeviceControllerListenerStub;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.common.api.Status;

@VisibleForTesting
final class CastStatusCallback extends CastDeviceControllerListenerStub {
    final CastClient castClient;

    CastStatusCallback(CastClient client) {
        castClient = client;
    }

    /**
     * Fails whatever launch or join is pending with the reported code.
     */
    @Override
    public final void onApplicationStatusChanged(int i) {
        CastClient.failLaunch(this.castClient, i);
    }

    @Override
    public final void onVolumeChanged(String namespace, double d, boolean z) {
        CastClient.getLogger().debug("Deprecated callback: \"onStatusReceived\"");
    }

    /**
     * Caches the metadata and stores the session id as the application status, then completes the
     * pending launch with a Status(0) ApplicationConnectionResult.
     */
    @Override
    public final void onApplicationConnected(
            ApplicationMetadata applicationMetadata,
            String sessionId,
            String applicationStatus,
            boolean z) {
        CastClient.setApplicationMetadata(this.castClient, applicationMetadata);
        CastClient.setApplicationStatus(this.castClient, sessionId);
        CastClient.completePendingLaunch(
                this.castClient,
                new ApplicationConnectionResult(
                        new Status(0), applicationMetadata, sessionId, applicationStatus, z));
    }

    /**
     * Posted to the handler so status processing runs on the handler's thread instead of the
     * caller's.
     */
    @Override
    public final void onApplicationStatus(zzab deviceStatus) {
        CastClient.getHandler(this.castClient)
                .post(new o00Ooo_2(this, deviceStatus));
    }

    @Override
    public final void onError(int i) {
        CastClient.getHandler(this.castClient)
                .post(new o00oO0o_2(this, i));
    }

    /**
     * An acknowledgement counts as success, so the request with this id completes with null.
     */
    @Override
    public final void onNamespaceAcknowledged(String namespace, long id) {
        CastClient.completeRequest(this.castClient, id, 0);
    }

    /**
     * The pending stop is completed first; the listener notification is posted only when the
     * client has a castListener.
     */
    @Override
    public final void onDeviceSetupChanged(int i) {
        CastClient.completePendingStop(this.castClient, i);
        CastClient client = this.castClient;
        if (CastClient.getCastListener(client) != null) {
            CastClient.getHandler(client).post(new o00Oo0_2(this, i));
        }
    }

    @Override
    public final void onTextMessageReceived(String namespace, String message) {
        CastClient.getLogger().debug("Receive (type=text, ns=%s) %s", new Object[] {namespace, message});
        CastClient client = this.castClient;
        CastClient.getHandler(client).post(new NamespacedMessageTask(this, namespace, message));
    }

    @Override
    public final void onApplicationStopFailed(int i) {
        CastClient.completePendingStop(this.castClient, i);
    }

    /**
     * Binary payloads are never passed on; only the namespace and size are logged.
     */
    @Override
    public final void onBinaryMessageReceived(String namespace, byte[] message) {
        CastClient.getLogger()
                .debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, message.length);
    }

    @Override
    public final void onDeviceStatusChanged(zza applicationStatus) {
        CastClient.getHandler(this.castClient)
                .post(new o00O0O_2(this, applicationStatus));
    }

    @Override
    public final void onSessionStopped(int i) {
        // ListenerNotifier decides, on the handler, whether this code means connected (0) or
        // failed.
        CastClient.getHandler(this.castClient).post(new ListenerNotifier(this, i));
    }

    @Override
    public final void onMessageStatus(String namespace, long id, int statusCode) {
        // Nonzero codes fail the matching request's task; code 0 completes it like an
        // acknowledgement.
        CastClient.completeRequest(this.castClient, id, statusCode);
    }

    @Override
    public final void onApplicationDisconnected(int i) {
        CastClient.getHandler(this.castClient).post(
                new ListenersNotifyTask(this, i));
    }

    @Override
    public final void onStandbyChanged(int i) {
        CastClient.completePendingStop(this.castClient, i);
    }
}
