/*
 * Connects to a cast device controller service and mirrors the device's state for one
 * castListener. OooOo builds the connection bundle, which holds the device, the flags, the extras,
 * a fresh ControllerListener binder and the last application and session IDs. ControllerListener
 * then feeds callbacks back through the static package accessors. These update the cached
 * metadata, status text, volume, mute, active input and standby state, and complete pending
 * ResultCallbacks. Each cached value is compared with the incoming one, and castListener is told
 * only on a change or on the first update after a successful connect.
 */
package app.cast;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.Vector3Pair;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BinderWrapper;

import app.auth.connect.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Cast class for connecting to the Cast Device
 */
public final class CastClientImpl extends com.google.android.gms.common.internal.OooOO0_2 {

    private static final CastLogger LOG = new CastLogger("CastClientImpl");

    /**
     * Static, so every instance shares them: stopLock guards stopCallback, and applicationLock
     * guards launchCallback, which ControllerListener also takes when it delivers a successful
     * launch.
     */
    private static final Object stopLock = new Object();
    private static final Object applicationLock = new Object();

    /**
     * The Cast device.
     */
    private final CastDevice castDevice;
    /**
     * Sent to the service under EXTRA_CAST_FLAGS each time the connection bundle is built.
     */
    private final long castFlags;
    private final com.google.android.gms.cast.OooO00o_2.OooO0o_2 castListener;

    private ApplicationMetadata applicationMetadata;
    private double volume;
    private boolean muted;
    private String applicationStatusText;
    /**
     * Set by Oooo0o0 on a successful connect so the next status update notifies castListener even
     * when nothing changed; each update method clears its own flag.
     */
    private boolean firstApplicationStatusUpdate;
    private boolean firstDeviceStatusUpdate;

    /**
     * Both start at -1 after resetFields, so the first reported value other than -1 counts as a
     * change.
     */
    private int activeInput;
    private int standbyState;

    /**
     * Optional caller extras, copied into the connection bundle after the flags, so a matching key
     * in them replaces the flag value.
     */
    private final Bundle extraBundle;
    private Vector3Pair deviceState;
    /**
     * Maps a namespace to the callback that MessageReceivedTask invokes; every access synchronizes
     * on the map itself.
     */
    private final Map messageCallbacks;
    private final AtomicLong requestIdCounter;
    private String lastApplicationId;
    private String lastSessionId;
    /**
     * Replaced each time OooOo builds a bundle; disconnect nulls it and uses the old one to detach
     * this client.
     */
    private ControllerListener listener;
    private ResultCallback launchCallback;
    private ResultCallback stopCallback;
    /**
     * Maps a request ID to a ResultCallback; completeRequest removes under the map's lock, so each
     * callback fires at most once.
     */
    private final Map pendingResults;
    /**
     * One-shot extras handed out by OooOo0, set only when the post-init status is 2300.
     */
    private Bundle pendingExtras;
    private boolean applicationConnected;

    public CastClientImpl(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 fullClientSettings, CastDevice castDevice, long castFlags, com.google.android.gms.cast.OooO00o_2.OooO0o_2 castListener, Bundle bundle, com.google.android.gms.common.api.OooO0o_2.OooO00o_2 connectListener, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 failureListener) {
        super(context, looper, 10, fullClientSettings, connectListener, failureListener);
        this.castDevice = castDevice;
        this.castListener = castListener;
        this.castFlags = castFlags;
        this.extraBundle = bundle;
        this.messageCallbacks = new HashMap();
        this.requestIdCounter = new AtomicLong(0L);
        this.pendingResults = new HashMap();
        // Starts from the same cleared state that a detach produces; getVolumeStep throws here if
        // castDevice is null.
        resetFields();
        getVolumeStep();
    }

    /**
     * These static accessors let ControllerListener and the tasks it posts read and change this
     * client's private state.
     */
    static Map getMessageCallbacks(CastClientImpl client){
        return client.messageCallbacks;
    }

    static ResultCallback getLaunchCallback(CastClientImpl client){
        return client.launchCallback;
    }

    static Object getApplicationLock(){
        return applicationLock;
    }

    static CastLogger getLogger(){
        return LOG;
    }

    static void setLastApplicationId(CastClientImpl client, String lastApplicationId){
        client.lastApplicationId = lastApplicationId;
    }

    static void setLastSessionId(CastClientImpl client, String lastSessionId){
        client.lastSessionId = lastSessionId;
    }

    static void clearLaunchCallback(CastClientImpl client, ResultCallback callback){
        client.launchCallback = null;
    }

    static void resetState(CastClientImpl client){
        client.resetFields();
    }

    static void reportStatus(CastClientImpl client, int status){
        client.onSessionStopped(status);
    }

    static void completeRequest(CastClientImpl client, long requestId, int status){
        client.completeRequest(requestId, status);
    }

    /**
     * Compares the new status text with the cached one through ErrorTypeParser.areEqual and stores
     * it if different. castListener.OooO0Oo runs when the text changed or when this is the first
     * application status update since connect. For example, cached "A", new "A" and the flag false
     * give no call, while the same input right after connect gives one call. The flag is cleared
     * on every path.
     */
    static void updateApplicationStatus(CastClientImpl client, zza casts){
        String applicationStatusText = casts.OooOOOo();
        boolean hasChanged = !ErrorTypeParser.areEqual(applicationStatusText, client.applicationStatusText);
        if(hasChanged){
            client.applicationStatusText = applicationStatusText;
        }
        LOG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", hasChanged, client.firstApplicationStatusUpdate);
        com.google.android.gms.cast.OooO00o_2.OooO0o_2 castListener = client.castListener;
        if (castListener != null && (hasChanged || client.firstApplicationStatusUpdate)) {
            castListener.OooO0Oo();
        }
        client.firstApplicationStatusUpdate = false;
    }

    static CastDevice getCastDevice(CastClientImpl client){
        return client.castDevice;
    }

    /**
     * The callback is removed under the lock and run outside it, so an unknown or repeated
     * requestId finds nothing; a second status for request 5 after the first was delivered does
     * nothing.
     */
    private final void completeRequest(long requestId, int statusCode) {
        ResultCallback status;
        synchronized (pendingResults) {
            status = (ResultCallback) pendingResults.remove(requestId);
        }
        if (status != null) {
            status.onResult(new Status(statusCode));
        }
    }

    /**
     * Delivers the status at most once, because the callback is cleared after it fires, all under
     * stopLock.
     */
    private final void onSessionStopped(int statusCode) {
        synchronized (stopLock) {
            ResultCallback status = this.stopCallback;
            if (status != null) {
                status.onResult(new Status(statusCode));
                this.stopCallback = null;
            }
        }
    }

    static void setApplicationMetadata(CastClientImpl client, ApplicationMetadata applicationMetadata){
        client.applicationMetadata = applicationMetadata;
    }

    /**
     * Runs on construction and whenever ControllerListener.detachClient detaches this client;
     * message callbacks, pending results and the last IDs are not touched here.
     */
    private final void resetFields() {
        this.applicationConnected = false;
        this.activeInput = -1;
        this.standbyState = -1;
        this.applicationMetadata = null;
        this.applicationStatusText = null;
        this.volume = 0.0;
        getVolumeStep();
        this.muted = false;
        this.deviceState = null;
    }

    private final void clearMessageCallbacks() {
        LOG.debug("removing all MessageReceivedCallbacks");
        synchronized (messageCallbacks) {
            messageCallbacks.clear();
        }
    }

    /**
     * Applies a device status in a fixed order: metadata first, notified through OooO0OO when it
     * differs; then volume and mute, with one OooO0oO notification; then active input (OooO00o),
     * then standby (OooO0o); and last deviceState, stored without any notification. The
     * first-update flag is cleared only at the end, so all three checked notifications see it.
     */
    static void updateDeviceStatus(CastClientImpl client, zzab deviceStatus){
        boolean volumeChanged;
        ApplicationMetadata applicationMetadata = deviceStatus.OooOo0o();
        if (!ErrorTypeParser.areEqual(applicationMetadata, client.applicationMetadata)) {
            client.applicationMetadata = applicationMetadata;
            client.castListener.OooO0OO(client.applicationMetadata);
        }
        double volumeVal = deviceStatus.OooOOo0();
        // NaN volumes are ignored, and a difference of at most 1e-7 counts as equal: with 0.5
        // cached, a new 0.50000005 keeps 0.5, while a new 0.55 is stored and marks a change.
        if (!Double.isNaN(volumeVal) && Math.abs(volumeVal - client.volume) > 1.0E-7d) {
            client.volume = volumeVal;
            volumeChanged = true;
        } else {
            volumeChanged = false;
        }
        // A mute flip alone also counts as a volume change, so one notification covers both.
        boolean isMuted = deviceStatus.OooOoO();
        if (isMuted != client.muted) {
            client.muted = isMuted;
            volumeChanged = true;
        }
        Double.isNaN(deviceStatus.OooOOOo());
        CastLogger logger = LOG;
        logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeChanged, client.firstDeviceStatusUpdate);
        com.google.android.gms.cast.OooO00o_2.OooO0o_2 castListener = client.castListener;
        if (castListener != null && (volumeChanged || client.firstDeviceStatusUpdate)) {
            castListener.OooO0oO();
        }
        int activeInputState = deviceStatus.OooOOo();
        boolean activeInputStateChanged = activeInputState != client.activeInput;
        if (activeInputStateChanged) {
            client.activeInput = activeInputState;
        }
        logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", activeInputStateChanged, client.firstDeviceStatusUpdate);
        com.google.android.gms.cast.OooO00o_2.OooO0o_2 castListener2 = client.castListener;
        if (castListener2 != null && (activeInputStateChanged || client.firstDeviceStatusUpdate)) {
            castListener2.OooO00o(client.activeInput);
        }
        int standbyState = deviceStatus.OooOo00();
        boolean standbyStateChanged = standbyState != client.standbyState;
        if (standbyStateChanged) {
            client.standbyState = standbyState;
        }
        logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyStateChanged, client.firstDeviceStatusUpdate);
        com.google.android.gms.cast.OooO00o_2.OooO0o_2 castListener3 = client.castListener;
        if (castListener3 != null && (standbyStateChanged || client.firstDeviceStatusUpdate)) {
            castListener3.OooO0o(client.standbyState);
        }
        if (!ErrorTypeParser.areEqual(client.deviceState, deviceStatus.OooOoO0())) {
            client.deviceState = deviceStatus.OooOoO0();
        }
        client.firstDeviceStatusUpdate = false;
    }

    static com.google.android.gms.cast.OooO00o_2.OooO0o_2 getCastListener(CastClientImpl client){
        return client.castListener;
    }

    static void setApplicationStatus(CastClientImpl client, String applicationStatusText){
        client.applicationStatusText = applicationStatusText;
    }

    @Override
    public final int OooOO0() {
        return 12800000;
    }

    /**
     * Turns the service binder into the controller proxy: null stays null, a same-process object
     * that is already a proxy is reused, and any other binder is wrapped.
     */
    @Override
    protected final IInterface OooOOOo(IBinder binder){
        CastDeviceControllerProxy castDeviceControllerProxy;
        if (binder == null) {
            castDeviceControllerProxy = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastDeviceController");
            if (localInterface instanceof CastDeviceControllerProxy){
                castDeviceControllerProxy = (CastDeviceControllerProxy) localInterface;
            }else{
                castDeviceControllerProxy = new CastDeviceControllerProxy(binder);
            }
        }
        return castDeviceControllerProxy;
    }

    /**
     * Builds the connection bundle and creates a new ControllerListener on every call, sent inside
     * a BinderWrapper under "listener" and replacing the previous one.
     */
    @Override
    protected final Bundle OooOo() {
        Bundle bundle = new Bundle();
        LOG.debug("getRemoteService(): mLastApplicationId=%s, mLastSessionId=%s", lastApplicationId, lastSessionId);
        castDevice.Oooo00o(bundle);
        bundle.putLong("com.google.android.gms.cast.EXTRA_CAST_FLAGS", castFlags);
        Bundle extras = extraBundle;
        if (extras != null) {
            bundle.putAll(extras);
        }
        listener = new ControllerListener(this);
        bundle.putParcelable("listener", new BinderWrapper(this.listener));
        String applicationId = this.lastApplicationId;
        // The session ID is sent only together with an application ID; a session ID with no
        // application ID is left out.
        if (applicationId != null) {
            bundle.putString("last_application_id", applicationId);
            String sessionId = this.lastSessionId;
            if (sessionId != null) {
                bundle.putString("last_session_id", sessionId);
            }
        }
        return bundle;
    }

    @Override
    public final Bundle OooOo0() {
        Bundle bundle = this.pendingExtras;
        if (bundle != null) {
            this.pendingExtras = null;
            return bundle;
        }
        return super.OooOo0();
    }

    @Override
    protected final String OooOoo() {
        return "com.google.android.gms.cast.internal.ICastDeviceController";
    }

    @Override
    protected final String OooOooO() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final void Oooo0O0(ConnectionResult connectionResult) {
        // After the base handling of a failed connection, the registered namespace callbacks are
        // dropped.
        super.Oooo0O0(connectionResult);
        clearMessageCallbacks();
    }

    @Override // com.google.android.gms.common.internal.OooOO0_2
    protected final void Oooo0o0(int statusCode, IBinder binder, Bundle bundle, int connectionId) {
        LOG.debug("in onPostInitHandler; statusCode=%d", statusCode);
        if (statusCode == 0 || statusCode == 2300) {
            applicationConnected = true;
            firstApplicationStatusUpdate = true;
            firstDeviceStatusUpdate = true;
        } else {
            applicationConnected = false;
        }
        if (statusCode == 2300) {
            statusCode = 0;
            Bundle extras = new Bundle();
            pendingExtras = extras;
            extras.putBoolean("com.google.android.gms.cast.EXTRA_APP_NO_LONGER_RUNNING", true);
        }
        super.Oooo0o0(statusCode, binder, bundle, connectionId);
    }

    @Override
    public final void disconnect() {
        // The listener field is cleared first, so a repeat call finds null and only logs.
        // detachClient returns null if the listener already gave up the client, for example after
        // onApplicationDisconnected, and then neither the proxy nor the base disconnect runs.
        // Otherwise the proxy is told to disconnect, errors are logged, and the finally block runs
        // super.disconnect.
        CastLogger castLogger = LOG;
        castLogger.debug("disconnect(); ServiceListener=%s, isConnected=%b", listener, isConnected());
        ControllerListener oldListener = listener;
        listener = null;
        if (oldListener != null && oldListener.detachClient() != null) {
            clearMessageCallbacks();
            try {
                ((CastDeviceControllerProxy) OooOoo0()).disconnect();
                return;
            } catch (RemoteException | IllegalStateException e) {
                castLogger.debugWithThrowable(e, "Error while disconnecting the controller interface");
                return;
            } finally {
                super.disconnect();
            }
        }
        castLogger.debug("already disposed, so short-circuiting");
    }

    /**
     * The step is 0.02 when OooOoOO(2048) is true. Otherwise it is 0.05 when OooOoOO(4) is false,
     * when OooOoOO(1) is true, or when OooOoO0() equals the listed name. In all remaining cases it
     * is 0.02, for example 4 true, 1 false and a different name.
     */
    final double getVolumeStep() {
        Preconditions.checkNotNull(castDevice, "device should not be null");
        if (castDevice.OooOoOO(2048)) {
            return 0.02d;
        }
        if (!castDevice.OooOoOO(4) || castDevice.OooOoOO(1) || "Chromecast Audio".equals(castDevice.OooOoO0())) {
            return 0.05d;
        }
        return 0.02d;
    }

    /**
     * Reports a failed launch with null metadata, status text and session ID, at most once. It
     * runs under applicationLock, as onApplicationConnected does, so a pending launch callback
     * gets either the failure or the success result, not both.
     */
    public final void failLaunch(int statusCode) {
        synchronized (applicationLock) {
            ResultCallback status = this.launchCallback;
            if (status != null) {
                status.onResult(new ApplicationConnectionResult(new Status(statusCode), (ApplicationMetadata) null, (String) null, (String) null, false));
                this.launchCallback = null;
            }
        }
    }
}
