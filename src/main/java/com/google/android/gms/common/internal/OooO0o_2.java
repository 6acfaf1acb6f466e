package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;

import app.auth.connect.ConnectionCallbacks;
import app.auth.connect.OnConnectionFailedListener;

/**
 * A client of one service of Google Play services (BaseGmsClient). It binds the service by its
 * start action in the Play-services package, and hands the service's binder to
 * createServiceInterface (OooOOOo). No Play services exist here: where nothing answers the bind,
 * the client reports SERVICE_MISSING to its failure listener.
 */
public abstract class OooO0o_2 {
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 4;

    private final Context context;
    private final Looper looper;
    private final Handler handler;
    @Nullable
    private final ConnectionCallbacks connectionCallbacks;
    @Nullable
    private final OnConnectionFailedListener failedListener;
    private final Object lock = new Object();
    private int state = STATE_DISCONNECTED;
    @Nullable
    private IInterface service;
    @Nullable
    private Connection connection;
    @Nullable
    private OooO0OO_2 progressCallbacks;
    @Nullable
    private String lastDisconnectMessage;

    protected OooO0o_2(Context context, Looper looper, int serviceId, @Nullable ConnectionCallbacks connectionCallbacks, @Nullable OnConnectionFailedListener failedListener) {
        this.context = Preconditions.checkNotNull(context, "Context must not be null");
        this.looper = Preconditions.checkNotNull(looper, "Looper must not be null");
        this.handler = new Handler(looper);
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    /** The service interface over the service's binder. */
    @Nullable
    protected abstract IInterface OooOOOo(IBinder binder);

    /** The descriptor of the service interface. */
    protected abstract String OooOoo();

    /** The action that starts the service. */
    protected abstract String OooOooO();

    /** Extras handed to the service with the request. */
    protected Bundle OooOo() {
        return new Bundle();
    }

    /** The hint handed to onConnected. */
    @Nullable
    public Bundle OooOo0() {
        return null;
    }

    /** The features this client's API needs. */
    public Feature[] OooOOoo() {
        return new Feature[0];
    }

    /** The lowest version of Play services that serves this client. */
    public int OooOO0() {
        return 0;
    }

    /** The package of the service. */
    public String OooO0o0() {
        return com.google.android.gms.common.OooO00o_2.GMS_PACKAGE;
    }

    public final Context getContext() {
        return context;
    }

    /** The looper the client calls back on. */
    public final Looper OooOoO() {
        return looper;
    }

    /** Connects, telling the callbacks once the service is bound or the bind failed. */
    public void OooO0o(OooO0OO_2 callbacks) {
        this.progressCallbacks = Preconditions.checkNotNull(callbacks, "Connection progress callbacks cannot be null.");
        synchronized (lock) {
            if (state != STATE_DISCONNECTED) {
                return;
            }
            state = STATE_CONNECTING;
        }
        Intent intent = new Intent(OooOooO()).setPackage(OooO0o0());
        intent.putExtras(OooOo());
        Connection newConnection = new Connection();
        connection = newConnection;
        boolean bound;
        try {
            bound = context.bindService(intent, newConnection, OooOO0O_2.OooO00o());
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            unbind();
            handler.post(() -> Oooo0o0(ConnectionResult.SERVICE_MISSING, null, null, 0));
        }
    }

    /**
     * Handles the answer to a connect: status 0 with a binder connects, anything else fails the
     * connection with that status.
     */
    protected void Oooo0o0(int statusCode, @Nullable IBinder binder, @Nullable Bundle bundle, int connectionId) {
        if (statusCode == ConnectionResult.SUCCESS && binder != null) {
            IInterface created = OooOOOo(binder);
            if (created != null) {
                synchronized (lock) {
                    service = created;
                    state = STATE_CONNECTED;
                }
                if (progressCallbacks != null) {
                    progressCallbacks.OooO00o(new ConnectionResult(ConnectionResult.SUCCESS));
                }
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnected(OooOo0());
                }
                return;
            }
            statusCode = 8;
        }
        unbind();
        synchronized (lock) {
            service = null;
            state = STATE_DISCONNECTED;
        }
        ConnectionResult result = new ConnectionResult(statusCode);
        if (progressCallbacks != null) {
            progressCallbacks.OooO00o(result);
        }
        Oooo0O0(result);
    }

    /** Tells the failure listener that connecting failed. */
    public void Oooo0O0(ConnectionResult result) {
        if (failedListener != null) {
            failedListener.onConnectionFailed(result);
        }
    }

    /** Drops the connection and tells the callbacks it was suspended for the cause. */
    public void Oooo0oo(int cause) {
        handler.post(() -> {
            unbind();
            synchronized (lock) {
                service = null;
                state = STATE_DISCONNECTED;
            }
            if (connectionCallbacks != null) {
                connectionCallbacks.onConnectionSuspended(cause);
            }
        });
    }

    /** The connected service; throws while not connected. */
    public final IInterface OooOoo0() {
        synchronized (lock) {
            if (state != STATE_CONNECTED || service == null) {
                throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
            }
            return service;
        }
    }

    public boolean isConnected() {
        synchronized (lock) {
            return state == STATE_CONNECTED;
        }
    }

    /** Whether it is connecting. */
    public boolean OooO0Oo() {
        synchronized (lock) {
            return state == STATE_CONNECTING;
        }
    }

    public void disconnect() {
        unbind();
        synchronized (lock) {
            service = null;
            state = STATE_DISCONNECTED;
        }
    }

    /** Disconnects, keeping the reason. */
    public void OooO0OO(String reason) {
        lastDisconnectMessage = reason;
        disconnect();
    }

    /** The reason of the last disconnect. */
    @Nullable
    public String OooOO0o() {
        return lastDisconnectMessage;
    }

    private void unbind() {
        Connection old = connection;
        connection = null;
        if (old != null) {
            try {
                context.unbindService(old);
            } catch (IllegalArgumentException ignored) {
                // not bound
            }
        }
    }

    private final class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            handler.post(() -> {
                if (connection == this) {
                    Oooo0o0(ConnectionResult.SUCCESS, binder, null, 0);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (connection == this) {
                Oooo0oo(1);
            }
        }
    }

    /** Told whether the service was bound (ConnectionProgressReportCallbacks). */
    public interface OooO0OO_2 {
        void OooO00o(ConnectionResult result);
    }

    /** Told once a sign-out finished (SignOutCallbacks). */
    public interface OooO_2 {
        void OooO00o();
    }
}
