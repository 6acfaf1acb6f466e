/*
 * Binds to an Android service, either by explicit component or by package plus action, and tracks
 * the connection through the binder field. Connect, disconnect and the status methods check that
 * they run on the handler's thread. The ServiceConnection callbacks post their state changes to
 * that same handler, so connecting and binder change there after construction. Successful
 * connections and suspensions go to callbacks, and bind failures go to failureListener. Most other
 * interface methods return fixed values: no scopes, zero, an empty Feature array, or false.
 */
package app.auth.connect;

import com.google.android.gms.common.internal.Preconditions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public final class NonGmsServiceBrokerClient implements com.google.android.gms.common.api.OooO00o_2.OooOO0_2, ServiceConnection {
    @Nullable private String tag = null;
    private final void logDebug(String message) {
        String.valueOf(binder);
    }
    private Context context;
    private Handler handler;
    private OnConnectionFailedListener failureListener;
    private ConnectionCallbacks callbacks;
    /**
     * Null until OooO0OO stores a reason, which OooOO0o then returns.
     */
    @Nullable private String serviceName;
    @Nullable private ComponentName componentName;
    @Nullable private String servicePackage; // otherwise, use intent with filter
    @Nullable private String serviceAction;
    /**
     * True from a bindService call that returned true until the service connects or disconnects,
     * or disconnect() runs.
     */
    private boolean connecting;
    /**
     * Non-null only while connected; isConnected tests exactly this.
     */
    @Nullable private IBinder binder;
    public NonGmsServiceBrokerClient(Context context, Handler handler, @Nullable String servicePackage, @Nullable String serviceAction, @Nullable ComponentName componentName, ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
        this.context = context;
        this.handler = handler;
        this.servicePackage = servicePackage;
        this.serviceAction = serviceAction;
        this.componentName = componentName;
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }
    /**
     * Compares against the looper's own thread, so a call from any other thread fails immediately
     * with IllegalStateException instead of touching connecting and binder.
     */
    private final void checkOnHandlerThread() {
        if (Thread.currentThread() != handler.getLooper().getThread())
            throw new IllegalStateException("This method should only run on the NonGmsServiceBrokerClient's handler thread.");
    }
    // OooOO0_2:
    @NonNull public final Set<Scope> OooO00o() { return Collections.emptySet(); }
    public final void OooO0O0(@Nullable com.google.android.gms.common.internal.OooOOO_2 resolveAccountResponse, @Nullable Set<Scope> scopes) {}
    /**
     * Records the reason first, then tears down the binding; OooOO0o later returns that reason.
     */
    @WorkerThread public final void OooO0OO(@NonNull String reason) {
        checkOnHandlerThread();
        serviceName = reason;
        disconnect();
    }
    @WorkerThread public final boolean OooO0Oo() {
        checkOnHandlerThread();
        return connecting;
    }
    @WorkerThread public final void OooO0o(@NonNull com.google.android.gms.common.internal.OooO0o_2.OooO0OO_2 callback) {
        checkOnHandlerThread();
        logDebug("Connect started.");
        // An existing binding is torn down first. Any exception from that is swallowed so the new
        // bind still goes ahead.
        if (isConnected()) {
            try {
                OooO0OO("connect() called when already connected");
            }
            catch (Exception e) {}
        }
        try {
            Intent intent = new Intent();
            // An explicit component takes precedence; otherwise the intent targets servicePackage
            // and serviceAction, either of which may be null.
            if (componentName != null)
                intent.setComponent(componentName);
            else
                intent.setPackage(servicePackage).setAction(serviceAction);
            // connecting mirrors bindService's return value, while the binder itself arrives later
            // through onServiceConnected.
            boolean result = context.bindService(intent, this, com.google.android.gms.common.internal.OooOO0O_2.OooO00o());
            connecting = result;
        }
        catch (SecurityException e) {
            connecting = false;
            binder = null;
            throw e;
        }
        // bindService returned false, so a ConnectionResult with code 16 goes to failureListener
        // instead of an exception being thrown.
        if (!connecting) {
            binder = null;
            failureListener.onConnectionFailed(new ConnectionResult(16));
        }
        logDebug("Finished connect.");
    }
    /**
     * Prefers servicePackage. Otherwise it requires componentName and uses that component's
     * package, and checkNotNull throws if both are null.
     */
    @NonNull public final String OooO0o0() {
        if (servicePackage != null)
            return servicePackage;
        Preconditions.checkNotNull(componentName);
        return componentName.getPackageName();
    }
    public final void OooO0oo(@NonNull com.google.android.gms.common.internal.OooO0o_2.OooO_2 listener) {}
    public final int OooOO0() { return 0; }
    @NonNull public final Feature[] OooOO0O() { return new Feature[0]; }
    @Nullable public final String OooOO0o() { return serviceName; }
    public final boolean OooO() { return false; }
    public final boolean OooOOO0() { return false; }
    public final void setTag(@Nullable String tag) {
        this.tag = tag;
    }
    /**
     * Android's unbindService throws IllegalArgumentException for a connection that is not bound.
     * That exception is swallowed, so disconnect also works when never connected, and the state is
     * cleared either way.
     */
    @WorkerThread public final void disconnect() {
        checkOnHandlerThread();
        logDebug("Disconnect called.");
        try {
            context.unbindService(this);
        }
        catch (IllegalArgumentException e) {}
        connecting = false;
        binder = null;
    }
    @WorkerThread public final boolean isConnected() {
        checkOnHandlerThread();
        return binder != null;
    }
    // ServiceConnection:
    public final void onServiceConnected(@NonNull ComponentName componentName, @NonNull IBinder binder) {
        // Posted so that binder and connecting change on the handler thread that the other methods
        // check for; callbacks get an empty Bundle.
        handler.post(() -> {
            connecting = false;
            this.binder = binder;
            logDebug("Connected.");
            callbacks.onConnected(new Bundle());
        });
    }
    public final void onServiceDisconnected(@NonNull ComponentName componentName) {
        // Clears the binder and reports suspension with cause 1; the binding itself is not removed
        // here.
        handler.post(() -> {
            connecting = false;
            binder = null;
            logDebug("Disconnected.");
            callbacks.onConnectionSuspended(1);
        });
    }
}
