/*
 * Controls a cast device over a connectionless client and caches the state the device last
 * reported. Public operations wrap their work in FeatureGatedOperations tagged with feature
 * version numbers and submit them through the inherited OooO0oO, and the work then runs against
 * the ConnectionlessCastClient proxy. Replies arrive through castCallbacks (a CastStatusCallback),
 * which calls the static helpers here. These helpers complete the TaskCompletionSources held in
 * pendingLaunchCallback, pendingStopCallback and pendingRequests, or compare incoming status with
 * the cached fields before notifying castListener. connectionState starts at 1 and
 * ListenerNotifier sets it to 2 on a successful connection; ensureConnected requires 2, while
 * checkActiveConnection only rejects 1.
 */
package com.google.android.gms.cast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import app.auth.connect.RegistrationHolder;
import com.google.android.gms.common.api.internal.FeatureGatedOperation;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.o00O0OOO_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import app.cast.CastConstants;
import app.cast.CastDeviceControllerListener;
import app.cast.CastDeviceControllerProxy;
import app.cast.CastLogger;
import app.cast.ErrorTypeParser;
import app.cast.ConnectionlessCastClient;

import app.cast2.DisconnectOperation;
import app.cast2.FeatureConstants;
import app.cast2.StatusCallbackBase;
import app.cast2.BooleanOperation;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/**
 * Suppresses lint's suggestion to replace the HashMap-based maps below with sparse arrays.
 */
@SuppressLint({"UseSparseArrays"})
public final class CastClient extends com.google.android.gms.common.api.OooO0OO_2 implements o000O000_2 {
    public static final int NONE = 0;
    private static final CastLogger logger = new CastLogger("CastClient");
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder = new CastClientFactory();
    // Built from CastClientFactory and CastConstants.CLIENT_KEY and passed to the superclass
    // constructor, so every operation here runs against the ConnectionlessCastClient that the
    // factory creates.
    private static final com.google.android.gms.common.api.OooO00o_2 API = new com.google.android.gms.common.api.OooO00o_2<>("Cast.API_CXLESS", clientBuilder, CastConstants.CLIENT_KEY);

    // Taken from the options in the constructor; the change handlers test it for null before the
    // volume, input, standby and application-status notifications.
    private final com.google.android.gms.cast.OooO00o_2.OooO0o_2 castListener;
    private final CastDevice castDevice;
    private Handler handler;
    // When true, the next application status update notifies castListener even if nothing changed;
    // ListenerNotifier sets it on connect and handleApplicationStatus clears it.
    private boolean firstApplicationStatusUpdate;
    // Same role for device status updates, cleared at the end of handleDeviceStatus.
    private boolean firstDeviceStatusUpdate;
    // Last volume the device reported; NaN updates are ignored and changes below 1e-7 do not
    // count.
    private double volume;
    private boolean muted;
    // Last reported active-input state; resetState sets it to -1 so the next reported value other
    // than -1 counts as a change.
    private int activeInputState;
    private int standbyState;
    @Nullable
    private String applicationStatus;

    // At most one launch or join waits at a time, guarded by pendingLaunchLock; a newer request
    // fails the older one with code 2477.
    @Nullable
    @VisibleForTesting
    TaskCompletionSource pendingLaunchCallback;
    private final Object pendingLaunchLock;

    // Wrapped in Collections.synchronizedList so add is safe from any thread; ListenerNotifier
    // also locks on the list while iterating it.
    private final List connectionListeners;
    @VisibleForTesting
    final CastStatusCallback castCallbacks;
    // Maps a namespace to its message callback; every access synchronizes on the map itself.
    @VisibleForTesting
    final Map messageCallbacks;
    @Nullable
    @VisibleForTesting
    TaskCompletionSource pendingStopCallback;
    private final Object pendingStopLock;
    // 1 means not connected (initial value and after a failed connection), 2 means connected; only
    // ListenerNotifier changes it, through setConnectionState.
    private int connectionState;
    // Request id to the task waiting for that message's acknowledgement or status; completeRequest
    // removes entries.
    @VisibleForTesting
    final Map pendingRequests;
    // Starts at 0 and is used through incrementAndGet, so the first request id is 1.
    private final AtomicLong requestIdCounter;

    @Nullable
    private ApplicationMetadata applicationMetadata;

    @Nullable
    private Vector3Pair deviceStatus;

    // Returns the cached mute flag from the last device status, failing with "Not connected to
    // device" unless connectionState is 2.
    @Override
    public final boolean OooO() {
        ensureConnected();
        return muted;
    }

    // Submits DisconnectOperation under feature version 8403, then clears local message callbacks
    // and unregisters castCallbacks right away, without waiting for the returned task to complete.
    @Override
    public final Task OooO0OO() {
        Task task = OooO0oO(
                FeatureGatedOperation.newBuilder()
                        .setExecute(DisconnectOperation.INSTANCE)
                        .setFeatureVersion(8403)
                        .build());
        removeAllMessageCallbacks();
        unregisterListener(castCallbacks);
        return task;
    }

    // Registers castCallbacks under the key "castDeviceControllerListenerKey", which
    // unregisterListener also uses, with RegisterListenerCall run on registration and
    // BooleanOperation on unregistration, gated by CXLESS_CAF_CONTROL and method key 8428.
    @Override
    public final Task OooO0o() {
        ListenerHolder key = registerListener(castCallbacks, "castDeviceControllerListenerKey");

        RegisterListenerCall registerCall = new RegisterListenerCall(this);
        BooleanOperation unregisterCall = BooleanOperation.INSTANCE;

        RegistrationHolder.Builder builder = RegistrationHolder.builder();
        RegistrationHolder.Builder withHolder = builder.withHolder(key);
        RegistrationHolder.Builder withRegister = withHolder.register(registerCall);
        RegistrationHolder.Builder withUnregister = withRegister.unregister(unregisterCall);
        RegistrationHolder.Builder withFeatures = withUnregister.setFeatures(FeatureConstants.CXLESS_CAF_CONTROL);
        RegistrationHolder.Builder withMethodKey = withFeatures.setMethodKey(8428);
        RegistrationHolder operation = withMethodKey.build();

        Task task = doRegisterEventListener(operation);
        return task;
    }

    // True only when connectionState is 2, the value ListenerNotifier sets for status code 0.
    @Override
    public final boolean OooO0oo() {
        if (this.connectionState != 2) {
            return false;
        }

        return true;
    }

    // Null listeners are rejected; listeners are never removed here and all of them are called by
    // ListenerNotifier on every connection result.
    @Override
    public final void OooOO0(StatusCallbackBase listener) {
        Preconditions.checkNotNull(listener);
        this.connectionListeners.add(listener);
    }

    // Validates before anything is submitted: the namespace must be non-empty and the message must
    // be non-empty and at most 524288 chars, as counted by String.length, so a 524289-char payload
    // throws IllegalArgumentException and the work in Oooo000_2 (feature version 8405) is never
    // queued.
    @Override
    public final Task OooOO0O(String namespace, String message) {
        ErrorTypeParser.checkNotEmpty(namespace);
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("The message payload cannot be null or empty");
        }
        if (message.length() > 524288) {
            logger.warn("Message send failed. Message exceeds maximum size");
            throw new IllegalArgumentException("Message exceeds maximum size". concat(String.valueOf(524288)));
        }
        return OooO0oO(
                FeatureGatedOperation.newBuilder()
                        .setExecute(new Oooo000_2(this, namespace, message, null))
                        .setFeatureVersion(8405)
                        .build());
    }

    @Override
    public final Task OooOO0o(String namespace) {
        // The namespace is checked here, on the calling thread, so an empty name throws at once
        // instead of failing the task.
        if (TextUtils.isEmpty(namespace)) {
            throw new IllegalArgumentException("Channel namespace cannot be null or empty");
        }

        com.google.android.gms.cast.OooO00o_2.OooO_2 removedCallback;
        // The local entry is removed at once, before the remote call runs, so incoming messages
        // for this namespace stop reaching the callback even if the task later fails.
        synchronized (this.messageCallbacks) {
            removedCallback = (com.google.android.gms.cast.OooO00o_2.OooO_2) this.messageCallbacks.remove(namespace);
        }

        FeatureGatedOperation.Builder<ConnectionlessCastClient, Void> builder =
                FeatureGatedOperation.newBuilder();
        FeatureGatedOperation.Builder<ConnectionlessCastClient, Void> withCall =
                builder.setExecute((connectionlessCastClient, resultSource) -> {
                    checkActiveConnection();
                    // The remote unregistration happens only if a callback had been registered
                    // locally; otherwise the task simply completes with null.
                    if (removedCallback != null) {
                        ((CastDeviceControllerProxy)connectionlessCastClient.OooOoo0()).unregisterNamespace(namespace);
                    }
                    resultSource.setResult(null);
                });
        FeatureGatedOperation.Builder<ConnectionlessCastClient, Void> withMethodKey = withCall.setFeatureVersion(8414);
        FeatureGatedOperation<ConnectionlessCastClient, Void> result = withMethodKey.build();

        Task task = OooO0oO(result);
        return task;
    }

    // Stores a non-null callback locally; a null callback leaves any existing map entry in place.
    @Override
    public final Task OooOOO0(String namespace, com.google.android.gms.cast.OooO00o_2.OooO_2 messageCallback) {
        ErrorTypeParser.checkNotEmpty(namespace);

        if (messageCallback != null) {
            synchronized (messageCallbacks) {
                messageCallbacks.put(namespace, messageCallback);
            }
        }

        FeatureGatedOperation<ConnectionlessCastClient, Void> call = FeatureGatedOperation.<ConnectionlessCastClient, Void>newBuilder()
                .setExecute(
                        (client, taskCompletionSource) -> {
                            // On the device side the namespace is always unregistered first, then
                            // registered again only when a callback was given, so repeated calls
                            // do not stack registrations and a null callback only removes the
                            // remote one.
                            checkActiveConnection();
                            ((CastDeviceControllerProxy)client.OooOoo0()).unregisterNamespace(namespace);
                            if (messageCallback != null) {
                                ((CastDeviceControllerProxy)client.OooOoo0()).registerNamespace(namespace);
                            }
                            taskCompletionSource.setResult(null);
                        })
                .setFeatureVersion(8413)
                .build();

        Task task = OooO0oO(call);
        return task;
    }

    // Requires connectionState 2, sends the start request and parks the task as the pending
    // launch; completePendingLaunch or failLaunch resolves it when the device answers.
    public final void launchApplication(String paramString, LaunchOptions paramLaunchOptions, ConnectionlessCastClient paramConnectionlessCastClient, TaskCompletionSource paramTaskCompletionSource) throws RemoteException {
        ensureConnected();
        ((CastDeviceControllerProxy)paramConnectionlessCastClient.OooOoo0()).startApplication(paramString, paramLaunchOptions);
        setPendingLaunchCallback(paramTaskCompletionSource);
    }

    // Same flow as launchApplication but calls the proxy's launchApplication with two ids and
    // JoinOptions; its result arrives through the same pending-launch slot.
    final void joinApplication(String paramString1, String paramString2, JoinOptions paramJoinOptions, ConnectionlessCastClient paramConnectionlessCastClient, TaskCompletionSource paramTaskCompletionSource) throws RemoteException {
        ensureConnected();
        ((CastDeviceControllerProxy)paramConnectionlessCastClient.OooOoo0()).launchApplication(paramString1, paramString2, paramJoinOptions);
        setPendingLaunchCallback(paramTaskCompletionSource);
    }

    final void sendMessageWithRequestId(String paramString1, String paramString2, String paramString3, ConnectionlessCastClient paramConnectionlessCastClient, TaskCompletionSource paramTaskCompletionSource) throws RemoteException {
        // The id is taken before the connection check, so a failed check still uses up a number.
        long l = this.requestIdCounter.incrementAndGet();
        ensureConnected();
        try {
            // The task is stored before sending so an acknowledgement that arrives quickly still
            // finds it; if the send throws RemoteException the entry is removed and the task fails
            // with that exception.
            this.pendingRequests.put(l, paramTaskCompletionSource);
            ((CastDeviceControllerProxy)paramConnectionlessCastClient.OooOoo0()).sendTextMessage(paramString2, paramString3, l);
            return;
        } catch (RemoteException remoteException) {
            this.pendingRequests.remove(l);
            paramTaskCompletionSource.setException(remoteException);
            return;
        }
    }

    // Passes the requested flag together with the cached volume and mute values and completes the
    // task at once, without waiting for a device status update.
    public final void setMute(boolean paramBoolean, ConnectionlessCastClient paramConnectionlessCastClient, TaskCompletionSource paramTaskCompletionSource) throws RemoteException {
        ((CastDeviceControllerProxy)paramConnectionlessCastClient.OooOoo0()).setVolume(paramBoolean, this.volume, this.muted);
        paramTaskCompletionSource.setResult(null);
    }

    public final void stopApplication(String paramString, ConnectionlessCastClient paramConnectionlessCastClient, TaskCompletionSource paramTaskCompletionSource) throws RemoteException {
        ensureConnected();
        ((CastDeviceControllerProxy)paramConnectionlessCastClient.OooOoo0()).leaveApplication(paramString);
        // The leave request has already been sent at this point; if a stop is already pending,
        // only the new task fails, with 2001, and the pending one keeps its slot.
        synchronized (this.pendingStopLock) {
            if (this.pendingStopCallback != null) {
                paramTaskCompletionSource.setException(toApiException(2001));
                return;
            }
            this.pendingStopCallback = paramTaskCompletionSource;
            return;
        }
    }

    // Both the context and castOptions must be non-null; castListener and castDevice come from
    // castOptions, and connectionState starts at 1, not connected.
    CastClient(Context paramContext, com.google.android.gms.cast.OooO00o_2.OooO0OO_2 castOptions) {
        super(paramContext, API, castOptions, com.google.android.gms.common.api.OooO0OO_2.OooO00o_2.OooO0OO);
        this.castCallbacks = new CastStatusCallback(this);
        this.pendingLaunchLock = new Object();
        this.pendingStopLock = new Object();
        this.connectionListeners = Collections.synchronizedList(new ArrayList());
        Preconditions.checkNotNull(paramContext, "context cannot be null");
        Preconditions.checkNotNull(castOptions, "CastOptions cannot be null");
        this.castListener = castOptions.OooOO0o;
        this.castDevice = castOptions.OooOO0O;
        this.pendingRequests = new HashMap<>();
        this.messageCallbacks = new HashMap<>();
        this.requestIdCounter = new AtomicLong(0L);
        this.connectionState = 1;
        getVolumeIncrement();
    }

    // Static bridge that lets ListenerNotifier clear message callbacks after a failed connection.
    static void clearMessageCallbacks(CastClient castClient) {
        castClient.removeAllMessageCallbacks();
    }

    // Compares each reported field with its cached value and calls the castListener callback for
    // that field when it changed or when firstDeviceStatusUpdate is set, so the first update after
    // connecting reports everything once.
    static void handleDeviceStatus(CastClient castClient, zzab deviceStatusUpdate) {
        ApplicationMetadata applicationMetadata = deviceStatusUpdate.OooOo0o();
        if (!ErrorTypeParser.areEqual(applicationMetadata, castClient.applicationMetadata)) {
            castClient.applicationMetadata = applicationMetadata;
            castClient.castListener.OooO0OO(castClient.applicationMetadata);
        }
        double newVolume = deviceStatusUpdate.OooOOo0();
        boolean volumeChanged = false;
        boolean activeInputChanged = false;
        // Example: cached 0.5 and reported 0.50000005 differ by 5e-8, below 1e-7, so the volume is
        // unchanged; a NaN report never replaces the cache.
        if (!Double.isNaN(newVolume) && Math.abs(newVolume - castClient.volume) > 1.0E-7D) {
            castClient.volume = newVolume;
            volumeChanged = true;
        }
        boolean newMuted = deviceStatusUpdate.OooOoO();
        if (newMuted != castClient.muted) {
            castClient.muted = newMuted;
            volumeChanged = true;
        }
        logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[] { Boolean.valueOf(volumeChanged), Boolean.valueOf(castClient.firstDeviceStatusUpdate) });
        com.google.android.gms.cast.OooO00o_2.OooO0o_2 listener1 = castClient.castListener;
        // A volume change and a mute change share this one notification.
        if (listener1 != null && (volumeChanged || castClient.firstDeviceStatusUpdate))
            listener1.OooO0oO();
        deviceStatusUpdate.OooOOOo();
        int activeInput = deviceStatusUpdate.OooOOo();
        if (activeInput != castClient.activeInputState) {
            castClient.activeInputState = activeInput;
            activeInputChanged = true;
        }
        logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[] { Boolean.valueOf(activeInputChanged), Boolean.valueOf(castClient.firstDeviceStatusUpdate) });
        com.google.android.gms.cast.OooO00o_2.OooO0o_2 listener2 = castClient.castListener;
        if (listener2 != null && (activeInputChanged || castClient.firstDeviceStatusUpdate))
            listener2.OooO00o(castClient.activeInputState);
        int standby = deviceStatusUpdate.OooOo00();
        boolean standbyChanged = false;
        if (standby != castClient.standbyState) {
            castClient.standbyState = standby;
            standbyChanged = true;
        }
        logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", new Object[] { Boolean.valueOf(standbyChanged), Boolean.valueOf(castClient.firstDeviceStatusUpdate) });
        com.google.android.gms.cast.OooO00o_2.OooO0o_2 listener3 = castClient.castListener;
        if (listener3 != null && (standbyChanged || castClient.firstDeviceStatusUpdate))
            listener3.OooO0o(castClient.standbyState);
        // The stored device status is replaced without any listener call.
        if (!ErrorTypeParser.areEqual(castClient.deviceStatus, deviceStatusUpdate.OooOoO0()))
            castClient.deviceStatus = deviceStatusUpdate.OooOoO0();
        // Cleared last so all three forced notifications above still see the first-update flag.
        castClient.firstDeviceStatusUpdate = false;
    }

    static void failLaunch(CastClient castClient, int paramInt) {
        castClient.failPendingLaunch(paramInt);
    }

    // Resolves the pending launch with the connection result and empties the slot; if nothing is
    // pending the result is dropped.
    static void completePendingLaunch(CastClient castClient, com.google.android.gms.cast.OooO00o_2.OooO00o_3 connectionResult) {
        synchronized (castClient.pendingLaunchLock) {
            TaskCompletionSource taskCompletionSource = castClient.pendingLaunchCallback;
            if (taskCompletionSource != null)
                taskCompletionSource.setResult(connectionResult);
            castClient.pendingLaunchCallback = null;
            return;
        }
    }

    // Wraps a numeric status code as an ApiException so failed tasks carry that code.
    private static ApiException toApiException(int paramInt) {
        return ApiExceptionUtil.fromStatus(new Status(paramInt));
    }

    static void completeRequest(CastClient castClient, long paramLong, int paramInt) {
        TaskCompletionSource taskCompletionSource;
        // Lookup and removal happen under one lock so a given id is completed at most once;
        // unknown ids are ignored.
        synchronized (castClient.pendingRequests) {
            taskCompletionSource = (TaskCompletionSource)castClient.pendingRequests.get(Long.valueOf(paramLong));
            castClient.pendingRequests.remove(Long.valueOf(paramLong));
        }
        if (taskCompletionSource != null) {
            // Code 0 completes the task with null; any other code c fails it with an ApiException
            // for Status(c).
            if (paramInt == 0) {
                taskCompletionSource.setResult(null);
                return;
            }
            taskCompletionSource.setException(toApiException(paramInt));
        }
    }

    // Code 0 completes the pending stop with Status(0) and any other code fails it; either way the
    // slot is emptied, and nothing happens when no stop is pending.
    static void completePendingStop(CastClient castClient, int paramInt) {
        synchronized (castClient.pendingStopLock) {
            TaskCompletionSource taskCompletionSource = castClient.pendingStopCallback;
            if (taskCompletionSource == null)
                return;
            if (paramInt == 0) {
                taskCompletionSource.setResult(new Status(0));
            } else {
                taskCompletionSource.setException(toApiException(paramInt));
            }
            castClient.pendingStopCallback = null;
            return;
        }
    }

    static void setConnectionState(CastClient castClient, int paramInt) {
        castClient.connectionState = paramInt;
    }

    // Any launch still waiting is failed with 2477 before the new task takes the slot;
    // failPendingLaunch locks the same monitor, which is allowed because Java monitors are
    // reentrant.
    private final void setPendingLaunchCallback(TaskCompletionSource paramTaskCompletionSource) {
        synchronized (this.pendingLaunchLock) {
            if (this.pendingLaunchCallback != null)
                failPendingLaunch(2477);
            this.pendingLaunchCallback = paramTaskCompletionSource;
            return;
        }
    }

    private final void ensureConnected() {
        Preconditions.checkState(OooO0oo(), "Not connected to device");
    }

    // Builds the ListenerHolder again under the same key string to get its listener key, then
    // requests unregistration with method key 8415.
    private final Task unregisterListener(CastDeviceControllerListener controllerListener) {
        return doUnregisterEventListener(Preconditions.checkNotNull(registerListener(controllerListener, "castDeviceControllerListenerKey").getListenerKey(), "Key must not be null"), 8415);
    }

    private final void removeAllMessageCallbacks() {
        logger.debug("removing all MessageReceivedCallbacks");
        synchronized (this.messageCallbacks) {
            this.messageCallbacks.clear();
            return;
        }
    }

    // Fails the waiting launch with the given code and empties the slot; it is a no-op when
    // nothing is waiting.
    private final void failPendingLaunch(int paramInt) {
        synchronized (this.pendingLaunchLock) {
            TaskCompletionSource taskCompletionSource = this.pendingLaunchCallback;
            if (taskCompletionSource != null)
                taskCompletionSource.setException(toApiException(paramInt));
            this.pendingLaunchCallback = null;
            return;
        }
    }

    // Created on first use and then reused; CastStatusCallback posts its status, error and message
    // work to this handler.
    static Handler getHandler(CastClient castClient) {
        if (castClient.handler == null)
            castClient.handler = new o00O0OOO_2(castClient.OooOo0());
        return castClient.handler;
    }

    static com.google.android.gms.cast.OooO00o_2.OooO0o_2 getCastListener(CastClient castClient) {
        return castClient.castListener;
    }

    static CastDevice getCastDevice(CastClient castClient) {
        return castClient.castDevice;
    }

    static CastLogger getLogger() {
        return logger;
    }

    static Task unregisterControllerListener(CastClient castClient, CastDeviceControllerListener controllerListener) {
        return castClient.unregisterListener(controllerListener);
    }

    static List getConnectionListeners(CastClient castClient) {
        return castClient.connectionListeners;
    }

    static void setApplicationMetadata(CastClient castClient, ApplicationMetadata paramApplicationMetadata) {
        castClient.applicationMetadata = paramApplicationMetadata;
    }

    static void setApplicationStatus(CastClient castClient, String paramString) {
        castClient.applicationStatus = paramString;
    }

    static void setFirstApplicationStatusUpdate(CastClient castClient, boolean paramBoolean) {
        castClient.firstApplicationStatusUpdate = true;
    }

    // The -1 sentinels make the next real input or standby report count as a change, and zero
    // volume with no mute means the next non-zero volume report counts as a change.
    static void resetState(CastClient castClient) {
        castClient.activeInputState = -1;
        castClient.standbyState = -1;
        castClient.applicationMetadata = null;
        castClient.applicationStatus = null;
        castClient.volume = 0.0D;
        castClient.getVolumeIncrement();
        castClient.muted = false;
        castClient.deviceStatus = null;
    }

    static void setFirstDeviceStatusUpdate(CastClient castClient, boolean paramBoolean) {
        castClient.firstDeviceStatusUpdate = true;
    }

    // Stores a changed application status string and notifies castListener when it changed or when
    // firstApplicationStatusUpdate is set, then clears that flag.
    static void handleApplicationStatus(CastClient castClient, zza applicationStatusUpdate) {
        String str = applicationStatusUpdate.OooOOOo();
        boolean bool = false;
        if (!ErrorTypeParser.areEqual(str, castClient.applicationStatus)) {
            castClient.applicationStatus = str;
            bool = true;
        }
        logger.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", new Object[] { Boolean.valueOf(bool), Boolean.valueOf(castClient.firstApplicationStatusUpdate) });
        com.google.android.gms.cast.OooO00o_2.OooO0o_2 listener = castClient.castListener;
        if (listener != null && (bool || castClient.firstApplicationStatusUpdate))
            listener.OooO0Oo();
        castClient.firstApplicationStatusUpdate = false;
    }

    // Weaker than ensureConnected: any state other than 1 passes.
    private final void checkActiveConnection() {
        Preconditions.checkState((this.connectionState != 1), "Not active connection");
    }

    // Volume step size depends on the device's capabilities and model.
    @RequiresNonNull({"device"})
    @VisibleForTesting
    final double getVolumeIncrement() {
        // Example: capability bit 2048 gives 0.02; bit 4 without bit 1 gives 0.05 only when
        // OooOoO0() equals the string literal and 0.02 otherwise; every other device gets 0.05.
        if (this.castDevice.OooOoOO(2048))
            return 0.02D;
        if (this.castDevice.OooOoOO(4) && !this.castDevice.OooOoOO(1))
            return "Chromecast Audio".equals(this.castDevice.OooOoO0()) ? 0.05D : 0.02D;
        return 0.05D;
    }
}
