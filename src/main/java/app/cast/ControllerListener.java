/*
 * Receives the controller service's callbacks for one CastClientImpl and forwards them. The client
 * is held in an AtomicReference. Every callback except onError, onSessionStopped and
 * onVolumeChanged reads it and returns early once detachClient has emptied it, so callbacks that
 * arrive after a detach are ignored. Request and launch completions run directly in the callback,
 * while text messages, status objects and setup changes are posted as Runnables to a handler built
 * from the client's OooOoO().
 */
package app.cast;

import android.os.Handler;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.o00O0OOO_2;

import java.util.concurrent.atomic.AtomicReference;

final class ControllerListener extends CastDeviceControllerListenerStub {

    private final AtomicReference clientRef;
    private final Handler handler;

    public ControllerListener(CastClientImpl paramCastClientImpl) {
        this.clientRef = new AtomicReference(paramCastClientImpl);
        this.handler = new o00O0OOO_2(paramCastClientImpl.OooOoO());
    }

    @Override
    public void onApplicationStopFailed(int statusCode) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        CastClientImpl.reportStatus(client, statusCode);
    }

    @Override
    public void onDeviceSetupChanged(int statusCode) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        CastClientImpl.setLastApplicationId(client, null);
        CastClientImpl.setLastSessionId(client, null);
        CastClientImpl.reportStatus(client, statusCode);
        if (CastClientImpl.getCastListener(client) != null) {
            // The last IDs are cleared and any stop callback is completed before the
            // ResultRunnable is posted, and the post happens only when a castListener exists.
            handler.post(new ResultRunnable(this, client, statusCode));
        }
    }

    @Override
    public void onError(int statusCode) {
    }

    @Override
    public void onStandbyChanged(int statusCode) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        CastClientImpl.reportStatus(client, statusCode);
    }

    @Override
    public void onApplicationDisconnected(int statusCode) {
        // Detaching first means only one path gets the client, so a repeat call or a disconnect
        // that already detached it returns here. A zero status ends here; any other status calls
        // Oooo0oo(2) on the detached client.
        com.google.android.gms.common.internal.OooO0o_2 castClient = detachClient();
        if (castClient == null) {
            return;
        }
        CastLogger logger = CastClientImpl.getLogger();
        logger.debug("ICastDeviceControllerListener.onDisconnected: %d", statusCode);
        if (statusCode != 0) {
            castClient.Oooo0oo(2);
        }
    }

    public final CastClientImpl detachClient() {
        // getAndSet lets the client be detached only once: the first caller gets it and resets its
        // cached fields, and every later caller gets null.
        CastClientImpl detached = (CastClientImpl) clientRef.getAndSet(null);
        if (detached == null) {
            return null;
        }
        CastClientImpl.resetState(detached);
        return detached;
    }

    @Override
    public void onMessageStatus(String namespace, long requestId, int statusCode) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        CastClientImpl.completeRequest(client, requestId, statusCode);
    }

    @Override
    public void onTextMessageReceived(String namespace, String message) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        CastLogger logger = CastClientImpl.getLogger();
        logger.debug("Receive (type=text, ns=%s) %s", namespace, message);
        // The namespace lookup is deferred to the handler, where a message for an unregistered
        // namespace is logged and dropped.
        handler.post(new MessageReceivedTask(this, client, namespace, message));
    }

    @Override
    public void onApplicationStatusChanged(int statusCode) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        // Passes the status to failLaunch, which completes a pending launch callback with a
        // failure result.
        client.failLaunch(statusCode);
    }

    @Override
    public void onVolumeChanged(String applicationStatus, double volume, boolean muted) {
        CastLogger logger = CastClientImpl.getLogger();
        logger.debug("Deprecated callback: \"onStatusreceived\"");
    }

    @Override
    public void onNamespaceAcknowledged(String namespace, long requestId) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        // An acknowledgement completes the matching pending request with status 0.
        CastClientImpl.completeRequest(client , requestId, 0);
    }

    @Override
    public final void onSessionStopped(int statusCode) {
    }

    @Override
    public void onApplicationStatus(zzab deviceStatus) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        CastLogger logger = CastClientImpl.getLogger();
        logger.debug("onDeviceStatusChanged");
        handler.post(new AppInfoRunnable(this, client, deviceStatus));
    }

    @Override
    public void onBinaryMessageReceived(String namespace, byte[] payload) {
        // Binary payloads are logged by size and never delivered.
        if ((CastClientImpl) clientRef.get() == null) {
            return;
        }
        CastLogger logger = CastClientImpl.getLogger();
        logger.debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, Integer.valueOf(payload.length));
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String statusText, String sessionId, boolean wasLaunched) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        // The metadata, IDs and status text are stored before the launch callback fires; the
        // stored IDs go into the next connection bundle that OooOo builds.
        CastClientImpl.setApplicationMetadata(client, applicationMetadata);
        CastClientImpl.setLastApplicationId(client, applicationMetadata.OooOOOo());
        CastClientImpl.setLastSessionId(client, sessionId);
        CastClientImpl.setApplicationStatus(client, statusText);
        // Holding applicationLock keeps this success delivery and failLaunch from both completing
        // the same callback, which is cleared right after it fires.
        synchronized (CastClientImpl.getApplicationLock()){
            if (CastClientImpl.getLaunchCallback(client) != null) {
                CastClientImpl.getLaunchCallback(client).onResult(new ApplicationConnectionResult(new Status(0), applicationMetadata, statusText, sessionId, wasLaunched));
                CastClientImpl.clearLaunchCallback(client, null);
            }
        }

    }

    @Override
    public void onDeviceStatusChanged(zza applicationStatus) {
        CastClientImpl client = (CastClientImpl) this.clientRef.get();
        if (client == null) {
            return;
        }
        CastLogger logger = CastClientImpl.getLogger();
        logger.debug("onApplicationStatusChanged");
        handler.post(new InfoRunnable(this, client, applicationStatus));
    }
}
