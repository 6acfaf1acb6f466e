/*
 * Binds the app to a local service and tells a listener once that service is usable. init
 * normalizes the query parameter, keeps the application context and calls start. start registers a
 * broadcast receiver and binds either the compat or the normal service, passing the parameter and
 * the static settings as intent extras. Readiness needs two independent events: a ready broadcast
 * carrying this package's name, and the service connection. Both paths call notifyReady, so
 * whichever arrives second fires the listener. Port lookups and proxy-URL checks go through the
 * bound binder and fall back to port 6990.
 */
package com.lansario.scloud;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import listener.OnReadyListener;
import app.util2.CommonUtils;
import app.util2.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SceManager {
    /**
     * These static settings are read only when start builds the bind intent, so they must be set
     * before init or a later start for the service to receive them.
     */
    private static boolean debuggable = false;
    private static String host = null;
    private static SceManager instance = null;
    private static String logHost = null;
    private SceServiceConnection serviceConnection;
    private Context context;
    private boolean connected;
    private String param;
    private boolean ready;
    private ReadyReceiver readyReceiver;
    private OnReadyListener onReadyListener;
    private SceBinder service;

    private SceManager() {
    }

    /**
     * Lazily creates the single shared instance. The second null check inside the lock keeps two
     * racing threads from each creating one.
     */
    public static SceManager getInstance() {
        if (instance == null) {
            synchronized (SceManager.class) {
                if (instance == null) {
                    instance = new SceManager();
                }
            }
        }
        return instance;
    }

    public static String buildQuery(String appId, String uuid, String appChannel) {
        String modelValue = Uri.encode(CommonUtils.getModel());
        String brandValue = Uri.encode(CommonUtils.getBrand());
        String vendorValue = Uri.encode(CommonUtils.getManufacturer());
        // The port is fixed at 6990 here, whatever the service reports. The OS release is inserted
        // unencoded, model, manufacturer and brand are percent-encoded, and appId, uuid and
        // appChannel go in as passed.
        return String.format("app_id=%s&uuid=%s&port=6990&ostype=android&os_version=%s&hwtype=%s&vendor=%s&brand=%s&app_channel=%s", appId, uuid, Build.VERSION.RELEASE, modelValue, vendorValue, brandValue, appChannel);
    }

    private void notifyReady() {
        // Fires only when the ready broadcast has been seen, the service is connected and a
        // listener is set. If the listener is missing, the receiver stays registered.
        if (!this.ready || !this.connected || this.onReadyListener == null) {
            return;
        }
        // Unregistering first makes the callback one-shot for this registration, because a
        // repeated broadcast can no longer reach notifyReady.
        unregisterReceiver();
        this.onReadyListener.onReady();
    }

    private void registerReceiver() {
        if (this.readyReceiver == null) {
            this.readyReceiver = new ReadyReceiver();
            this.context.registerReceiver(this.readyReceiver, new IntentFilter("com.lansario.sce.action.sce_ready"));
        }
    }

    // Devices that have to use the compat variant of the service.
    private static boolean isSpecialDevice() {
        String brand = Build.BRAND;
        return "Allwinner".equalsIgnoreCase(brand) && "QABOX_1".equalsIgnoreCase(Build.MODEL)
                || "Allwinner".equalsIgnoreCase(brand) && "QABOX_2".equalsIgnoreCase(Build.MODEL)
                || "HiDPT".equalsIgnoreCase(brand) && "Konka Android TV 551".equalsIgnoreCase(Build.MODEL);
    }

    public static void setDebuggable(boolean debug) {
        debuggable = debug;
        if (debug) {
            // Only raises the log level; passing false leaves whatever level was set before.
            LogUtils.setLogLevel(3);
        }
    }

    public static void setHost(String hostUrl) {
        host = hostUrl;
    }

    private void unregisterReceiver() {
        if (this.readyReceiver != null) {
            this.context.unregisterReceiver(this.readyReceiver);
            this.readyReceiver = null;
        }
    }

    public long getServicePort() {
        long port = 0;
        try {
            if (this.service != null) {
                port = this.service.getServicePort();
            }
        } catch (Exception e) {
            LogUtils.error("[SceManager.getServicePort] " + e.toString());
        }
        // A missing service and a failed call both leave the port at 0, so they end at 6990, and a
        // reported -1 also becomes 6990.
        if (port <= 0) {
            port = 6990;
        }
        LogUtils.info("[SceManager.getServicePort] get SCE service port: " + port);
        return port;
    }

    public void init(Context context, String param) {
        if (TextUtils.isEmpty(param)) {
            param = "";
        }
        // These are substring checks, so a key present anywhere keeps the caller's value. Example:
        // null becomes "", then "&ostype=android", then "&ostype=android&hwtype=" followed by the
        // URL-encoded model.
        if (param.indexOf("ostype=") < 0) {
            param = param + "&ostype=android";
        }
        if (param.indexOf("hwtype=") < 0) {
            try {
                param = param + "&hwtype=" + URLEncoder.encode(CommonUtils.getModel(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                param = param + "&hwtype=unknown";
            }
        }
        this.param = param;
        this.context = context.getApplicationContext();
        this.serviceConnection = new SceServiceConnection();
        // init must run before start, which relies on the context, param and connection set just
        // above.
        start();
    }

    public boolean isReady() {
        try {
            if (this.service != null) {
                // Asks the service over IPC whether it is open. A missing binder or a failed call
                // both read as not ready.
                return this.service.isOpen();
            }
            return false;
        } catch (Exception e) {
            LogUtils.error("[SceManager.isReady] " + e.toString());
            return false;
        }
    }

    public void start() {
        // An engine that is already bound and open only needs the listener notified, so binding
        // again is skipped.
        if (this.connected && isReady()) {
            LogUtils.debug("[SceManager.start] SceService already bind, ignore.");
            notifyReady();
            return;
        }
        try {
            registerReceiver();
            Intent intent = isSpecialDevice() ?
                    new Intent(this.context, SceServiceCompat.class) :
                    new Intent(this.context, SceService.class);
            intent.putExtra("sce_param", this.param);
            intent.putExtra("debuggable_param", debuggable);
            intent.putExtra("host_param", host);
            intent.putExtra("log_host_param", logHost);
            // BIND_AUTO_CREATE creates the service if needed. The result only says whether the
            // bind was accepted; the binder itself arrives later in onServiceConnected.
            boolean result = this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
            LogUtils.debug("[SceManager.start] bind SceService, result: " + result);
        } catch (Exception e) {
            LogUtils.error("[SceManager.start] " + e.toString());
        }
    }

    /** Starts the engine for this app with the default parameters. */
    public void initSce(Context context) {
        init(context, null);
    }

    /** Proxy URLs point at the engine's local port. */
    public static boolean isProxyUrl(String url) {
        return url != null && url.startsWith("http://127.0.0.1:" + getInstance().getServicePort() + "/");
    }

    /** Called before each new stream: the engine keeps no session to end, the next proxy URL replaces it. */
    public void stop() {
    }

    /** Unbinds the engine's service and stops listening for its ready broadcast. */
    public void release() {
        if (this.context == null) {
            return;
        }
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the catch clears the field in that case too.
            unregisterReceiver();
        } catch (IllegalArgumentException e) {
            // registered on a context that is gone
            this.readyReceiver = null;
        }
        if (this.serviceConnection != null) {
            try {
                this.context.unbindService(this.serviceConnection);
            } catch (Exception e) {
                LogUtils.error("[SceManager.release] " + e.toString());
            }
        }
        this.connected = false;
        this.service = null;
    }

    public void setOnReadyListener(OnReadyListener listener) {
        this.onReadyListener = listener;
    }

    private class ReadyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            try {
                String action = intent.getAction();
                String flag = intent.getStringExtra("sce_flag");
                LogUtils.debug("[SceReadyBroadcastReceiver.onReceive] broadcast action: " + action + ",service flag: " + flag);
                // Only the ready action whose sce_flag equals this app's package name counts;
                // broadcasts flagged for another package are ignored.
                if ("com.lansario.sce.action.sce_ready".equals(action) && SceManager.this.context.getPackageName().equals(flag)) {
                    SceManager.this.ready = true;
                    SceManager.this.notifyReady();
                }
            } catch (Exception e) {
                LogUtils.error("" + e.toString());
            }
        }
    }

    private class SceServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns null only for a null binder. connected is still set in that
            // case, but notifyReady is skipped.
            SceManager.this.service = SceBinder.SceBinderStub.asInterface(service);
            SceManager.this.connected = true;
            if (SceManager.this.service != null) {
                LogUtils.debug("[SceServiceConnection.onReady] SCE service is connected.");
                SceManager.this.notifyReady();
            } else {
                LogUtils.debug("[SceServiceConnection.onReady] SCE service connect failed.");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.debug("[SceServiceConnection.onServiceDisconnected] SCE service is disconnected");
            // Resetting all three makes isReady return false and blocks notifyReady until both the
            // connection and a ready broadcast are seen again.
            SceManager.this.service = null;
            SceManager.this.connected = false;
            SceManager.this.ready = false;
        }
    }
}
