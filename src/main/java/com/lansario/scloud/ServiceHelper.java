/*
 * Runs the SCE engine's lifecycle inside the service process. start2 reads the start intent and,
 * unless the port is already open, firstUpgradeStart parses the parameter string, prepares file
 * paths, drops an outdated library file, probes the network and starts an UpgradeTask. Only the
 * task's completion callback calls startSce, which loads the library through loadLibrary, starts
 * the agent and broadcasts readiness. The receivers registered after loading re-probe the network
 * and send control commands to the engine's loopback port. stop unregisters everything and stops
 * the agent.
 */
package com.lansario.scloud;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import app.upgrade.UpgradeTask;
import app.util2.CommonUtils;
import app.util2.LogUtils;
import callback.UpgradeListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ServiceHelper {
    /**
     * Static values copied from every start intent's extras; a missing extra overwrites them with
     * null. Nothing in this class reads them.
     */
    public static String host;
    public static String logHost;

    /**
     * Written to prefs under "sdk_version" by checkVersion whenever the stored value differs.
     */
    private final int sdkVersion = 37;
    private final boolean enabledByDefault = true;
    private boolean sdCardEnabled = true;
    /**
     * loadLibrary sets this true in every branch that catches its load errors, including the
     * switch to the SceEngine object. Until then applySceParams and checkServiceAvailable do
     * nothing.
     */
    private boolean sceLoaded = false;
    /**
     * Code passed to UpgradeTask.setNetType: 0 with no network, 1 ethernet, 2 wifi, 3 to 6 for
     * mobile subtype groups, 7 for any other type.
     */
    private int connectionType;
    private long versionCode;
    private String versionName;
    private int downloadProgress;
    /**
     * Coarser code sent to the engine: -1 before the first successful check, 0 none, 1 ethernet, 2
     * mobile, 3 wifi, 4 other.
     */
    private int networkType = -1;
    private Map<String, String> config;
    /**
     * Cached engine port, where 0 means not yet known. getServicePort keeps asking the agent while
     * it is not positive, and stop resets it.
     */
    private long servicePort = 0;
    /**
     * The intent's "sce_param" string, plus "&data_dir=" when loadConfig had to supply one.
     * network_type is appended only to each startService argument and is never stored here.
     */
    private String params;
    private SharedPreferences prefs;
    private String soPath;
    private String dataDir;
    private Context context;
    private SceAgent agent;
    private UpgradeTask sceUpgrader;
    private ConnectivityReceiver connectivityReceiver;
    private SdCardReceiver sdCardReceiver;
    private long startTime = 0;
    private String upgradePath;


    ServiceHelper(Context paramContext) {
        this.context = paramContext;
    }

    private void applySceParams(final String paramString) {
        if (!this.sceLoaded) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append("http://127.0.0.1:");
                    // Read from the agent on each call; it gives 0 while the agent's handle is not
                    // positive.
                    sb.append(agent.getServicePort());
                    sb.append('/');
                    sb.append("control/");
                    sb.append(paramString);
                    CommonUtils.getHttpContent(sb.toString());
                } catch (Exception e2) {
                    LogUtils.e("[ServiceHelper.applySceParams] " + e2.toString());
                }
            }
        }).start();
    }

    /**
     * Classifies the active network into connectionType and networkType, shows the result and
     * pushes networkType to the engine. If reaching the connectivity service throws, it returns
     * before touching either field.
     */
    private void checkNetworkInfo() {
        String str;
        int netType = 0;
        NetworkInfo localNetworkInfo;
        try {
            ConnectivityManager localConnectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");

            localNetworkInfo = null;
            if (localConnectivityManager != null) {
                localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
            }
        } catch (Exception paramContext) {
            LogUtils.e("[ServiceHelper.checkNetworkInfo] " + paramContext.toString());
            return;
        }
        // Reset before each classification, so it stays 0 when no network is available.
        this.connectionType = 0;
        int ethernetType;
        if ((localNetworkInfo == null) || (!localNetworkInfo.isAvailable())) {
            ethernetType = -1;
            str = "no network";
        } else {
            ethernetType = localNetworkInfo.getType();
            str = localNetworkInfo.getTypeName();
            // Worked cases by getType: wifi (1) gives networkType 3 and connectionType 2. Ethernet
            // (9) gives 1 and 1. Mobile (0) gives 2 plus a subtype code. Any other type gives 4
            // and 7.
            if (ethernetType == 1) {
                netType = 3;
                this.connectionType = 2;
            } else if (ethernetType != 0) {
                if (ethernetType == 9) {
                    netType = 1;
                    this.connectionType = 1;
                } else {
                    netType = 4;
                    this.connectionType = 7;
                }
            } else {
                // GPRS, EDGE, CDMA, 1xRTT and iDEN give 3. The UMTS, EVDO, HSPA and eHRPD family
                // gives 4. LTE gives 5, and any other subtype, including newer ones, gives 6.
                switch (localNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS://1
                    case TelephonyManager.NETWORK_TYPE_EDGE://2
                    case TelephonyManager.NETWORK_TYPE_CDMA://4
                    case TelephonyManager.NETWORK_TYPE_1xRTT://7
                    case TelephonyManager.NETWORK_TYPE_IDEN://11
                        this.connectionType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS://3
                    case TelephonyManager.NETWORK_TYPE_EVDO_0://5
                    case TelephonyManager.NETWORK_TYPE_EVDO_A://6
                    case TelephonyManager.NETWORK_TYPE_HSDPA://8
                    case TelephonyManager.NETWORK_TYPE_HSUPA://9
                    case TelephonyManager.NETWORK_TYPE_HSPA://10
                    case TelephonyManager.NETWORK_TYPE_EVDO_B://12
                    case TelephonyManager.NETWORK_TYPE_EHRPD://14
                    case TelephonyManager.NETWORK_TYPE_HSPAP://15
                        this.connectionType = 4;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE://13
                        this.connectionType = 5;
                        break;
                    default:
                        this.connectionType = 6;
                        break;
                }
                netType = 2;
            }
        }
        if ((netType == 0) && "pppoe".equals(str)) {
            this.connectionType = 1;
            netType = 1;
        }
        this.networkType = netType;
        showMessage("detects the current network: " + str + ", type: " + this.networkType + ", org type: " + ethernetType);
        // Sent on every check, but applySceParams drops it until the library has loaded.
        applySceParams("params?set_net_type=" + this.networkType);
    }

    /**
     * Compares the assets' library version with the one recorded under "so_version". Worked case:
     * recorded 3 and assets 5 deletes libsce.so and libsce.so.upgrade from dataDir and records 5.
     * Assets at 3 or lower leaves both files alone. Needs prefs, soPath and upgradePath set first,
     * and any failure is only logged.
     */
    private void checkVersion() {
        try {
            int i = prefs.getInt("so_version", 0);
            int j = CommonUtils.getAssetsVersionCode(context);
            if (j > i) {
                File upgradeFtmp = new File(upgradePath);
                if (upgradeFtmp.exists()) upgradeFtmp.delete();
                File soFile = new File(soPath);
                if (soFile.exists()) soFile.delete();
                prefs.edit().putInt("so_version", j).apply();
            }
            if (prefs.getInt("sdk_version", 0) != sdkVersion) {
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putInt("sdk_version", sdkVersion);
                editor.apply();
            }
        } catch (Exception e2) {
            LogUtils.e("[ServiceHelper.checkVersion] " + e2.toString());
        }
    }

    /**
     * Called on each connectivity change. It restarts the engine when its port is not positive,
     * and skips the check while the library is unloaded or there is no network.
     */
    private void checkServiceAvailable() {
        if (!this.sceLoaded)
            return;
        if (this.networkType == 0) {
            return;
        }
        try {
            // Goes through getServicePort, so an already cached positive port counts as available
            // without asking the agent.
            long l1 = this.getServicePort();
            if (l1 <= 0L) {
                LogUtils.d("[ServiceHelper.checkServiceAvaliable] port invalid: " + l1 + ", try to relauncher service");
                this.agent.stopService();
                // Builds the start string exactly as loadLibrary does, with the current
                // networkType appended.
                long l2 = this.agent.startService(this.params.trim() + "&network_type=" + this.networkType);
                LogUtils.d("[ServiceHelper.checkServiceAvaliable] relauncher port: " + this.getServicePort() + ", service handle: " + l2);
            }
        } catch (Exception paramContext) {
            LogUtils.e("[ServiceHelper.checkServiceAvaliable] exception: " + paramContext.toString());
        } catch (Error paramContext) {
            LogUtils.e("[ServiceHelper.checkServiceAvaliable] error: " + paramContext.toString());
        }
    }

    private int getNetworkType() {
        return networkType;
    }

    // Intentionally does nothing.
    private void onNetworkTypeChanged(int netType) {
    }

    /**
     * Both paths live in dataDir, so loadConfig must run first. loadLibrary moves a pending
     * libsce.so.upgrade over libsce.so before loading.
     */
    private void initPaths() {
        this.upgradePath = this.dataDir + File.separator + "libsce.so.upgrade";
        this.soPath = this.dataDir + File.separator + "libsce.so";
    }

    /**
     * Parses params as a query string and uses an empty map if that yields null. When data_dir is
     * missing or empty, it falls back to the app-private "datas" directory and appends it. For
     * example, "a=1" becomes "a=1&data_dir=" followed by that directory's absolute path.
     */
    private void loadConfig() {
        this.config = CommonUtils.parseQueryString(this.params);
        if (this.config == null) {
            this.config = new HashMap<String, String>();
        }
        this.dataDir = this.config.get("data_dir");
        if (TextUtils.isEmpty(this.dataDir)) {
            this.dataDir = context.getDir("datas",
                    Context.MODE_PRIVATE).getAbsolutePath();
            this.params = (this.params + "&data_dir=" + this.dataDir);
        }
    }

    /**
     * The order of calls matters. prefs and params come before loadConfig, dataDir before
     * initPaths and checkVersion, and connectionType from checkNetworkInfo before initUpgrader.
     * The engine is started only from onUpgradeComplete, so nothing loads until the upgrade task
     * reports back.
     */
    private void firstUpgradeStart(String sceParams) {
        this.params = sceParams;
        prefs = context.getSharedPreferences("sce_config", Context.MODE_PRIVATE);
        loadConfig();
        initPaths();
        checkVersion();
        checkNetworkInfo();
        initUpgrader();
        this.sceUpgrader.setOnUpgradeListener(new UpgradeListener() {
            @Override
            public void onDownloadProgress(int progress) {
                LogUtils.i("[ServiceHelper.firstUpgradeStart] SCE upgrade download progress: " + progress + "%");
                // This is the value the binder's getVersion reports.
                ServiceHelper.this.downloadProgress = progress;
            }

            @Override
            public void onUpgradeComplete(boolean success) {
                LogUtils.i("[ServiceHelper.firstUpgradeStart] SCE upgrade completely,result: " + success + ",spend time: " + (System.currentTimeMillis() - ServiceHelper.this.startTime));
                ServiceHelper.this.downloadProgress = 100;
                // Starts the engine with the stored params whether or not the upgrade succeeded,
                // then detaches this listener from the upgrader.
                ServiceHelper.this.startSce(ServiceHelper.this.params);
                if (ServiceHelper.this.sceUpgrader != null) {
                    ServiceHelper.this.sceUpgrader.setOnUpgradeListener(null);
                }
            }
        });
        this.sceUpgrader.setEnabled(true);
        this.sceUpgrader.startTimer();
    }

    /**
     * Creates the UpgradeTask once and reuses it until stopService clears it; the connection type
     * is refreshed on every call.
     */
    private void initUpgrader() {
        if (this.sceUpgrader == null) {
            this.sceUpgrader = new UpgradeTask();
            this.sceUpgrader.init(context, prefs, config);
        }
        this.sceUpgrader.setNetType(this.connectionType);
    }

    //加载so库
    private long loadLibrary() {
        // Loads the library in tiers. It tries the file at soPath if one exists, otherwise the
        // bundled "sce" library. If that throws UnsatisfiedLinkError, it deletes any file at
        // soPath and tries the bundled library. If that also fails, it switches the agent to the
        // SceEngine object. It then starts the agent, caches version and port, registers receivers
        // and returns the handle.
        long handle = 0;
        File upgradeFtmp = new File(upgradePath);
        if (upgradeFtmp.exists()) {
            CommonUtils.moveFile(upgradePath, soPath);
        }
        File soFile = new File(soPath);
        long start = System.currentTimeMillis();
        LogUtils.d("[ServiceHelper.loadLibrary] start first load sce so,file path: " + soPath);
        try {
            if (soFile.exists()) {
                System.load(soPath);
                sceLoaded = true;
                LogUtils.i("[ServiceHelper.loadLibrary] end first load sce so success, cost time: " + (System.currentTimeMillis() - start));
            } else {
                System.loadLibrary("sce");
                sceLoaded = true;
                LogUtils.d("[ServiceHelper.loadLibrary] load built in so");
            }
        } catch (UnsatisfiedLinkError e) {
            LogUtils.e("[ServiceHelper.loadLibrary] " + e.toString());
            showMessage(e.getMessage());

            //删除加载失败的so并记录版本
            if (soFile.exists()) {
                soFile.delete();
                // Records the assets version, so the next checkVersion does not treat the bundled
                // library as newer and delete files again.
                int soVer = CommonUtils.getAssetsVersionCode(context);
                prefs.edit().putInt("so_version", soVer).apply();
            }
            //再次加载so库
            start = System.currentTimeMillis();
            LogUtils.d("[ServiceHelper.loadLibrary] start second load sce so");
            try {
                System.loadLibrary("sce");
                sceLoaded = true;
                LogUtils.i("[ServiceHelper.loadLibrary] end second load sce so success,time consuming: " + (System.currentTimeMillis() - start));
            } catch (UnsatisfiedLinkError e2) {
                LogUtils.e("[ServiceHelper.loadLibrary] " + e2.toString());
                showMessage(e2.getMessage());
                // No libsce.so here: the Java stand-in answers the agent's natives.
                agent.useStandIn();
                sceLoaded = true;
            }
        }
        if (sceLoaded) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(params.trim());
                sb.append("&network_type=");
                sb.append(networkType);
                // Example: params "a=1&data_dir=/d" with networkType 3 gives
                // "a=1&data_dir=/d&network_type=3".
                handle = agent.startService(sb.toString());
                versionName = agent.getVersionName();
                versionCode = agent.getVersionCode();
                // If the start produced no positive handle, the agent returns 0 here, and
                // getServicePort will ask again later.
                servicePort = agent.getServicePort();
            } catch (Exception e) {
                LogUtils.e("[ServiceHelper.loadLibrary] exception: " + e.toString());
            } catch (Error e3) {
                LogUtils.e("[ServiceHelper.loadLibrary] error: " + e3.toString());
            }
        }else{
            versionName = "0.0.1";
        }
        // Any handle below 1, zero or negative, counts as a failed start and is shown as a
        // message.
        if (handle < 1) {
            //so库启动失败
            showMessage("sce start failed,serviceHandle: " + handle);
        } else {
            LogUtils.i("[ServiceHelper.loadLibrary] sce start success,service handle: " + handle + ",used version: " + versionName + ",port: " + getServicePort());
        }
        //注册广播
        registerReceivers();
        return handle;
    }

    //启动服务
    private void startSce(String sceParams) {
        // Runs from the upgrade listener. The ready broadcast carries only the package name as
        // "sce_flag", not the result, and is sent on both success and failure. It is skipped only
        // when loadLibrary throws an Exception.
        try {
            long handle = loadLibrary();
            if (handle > 0) {
                LogUtils.d("[ServiceHelper.startSce] SCE start successfully. port: " + servicePort + ",version: " + versionName);
            } else {
                LogUtils.d("[ServiceHelper.startSce] SCE start failed.serviceHandle: " + handle);
            }
            //发送广播通知变化
            Intent localIntent = new Intent("com.lansario.sce.action.sce_ready").putExtra("sce_flag", context.getPackageName());
            context.sendBroadcast(localIntent);
            LogUtils.d("[ServiceHelper.startSce] Send SCE ready status boradcast.");
        } catch (Exception paramContext) {
            LogUtils.e("[ServiceHelper.startSce] " + paramContext.toString());
        }
        LogUtils.d("[ServiceHelper.startSce] SCE and LinkShell start,spend total time : " + (System.currentTimeMillis() - this.startTime));
    }

    /**
     * Raises logging to level 3 when asked; false leaves the current level as it is.
     */
    private void setDebuggable(boolean debuggable) {
        if (debuggable) {
            LogUtils.setLevel(3);
        }
    }

    /**
     * Always logs the message. It also shows a long toast only when a particular manager package
     * is installed, posted to the main looper so any thread may call this.
     */
    private void showMessage(final String message) {
        LogUtils.d("[ServiceHelper.showMessage] " + message);
        if (!CommonUtils.isPackageInstalled(context, "com.lansario.pp.manager"))
            return;
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Tears down the upgrader timer, the receivers and the cached prefs and config, then the
     * agent. The agent is stopped only if the library loaded; otherwise the result stays 0, which
     * stop logs as success.
     */
    private long stopService() {
        long result = 0;
        try {
            if (this.sceUpgrader != null) {
                this.sceUpgrader.stopTimer();
                this.sceUpgrader = null;
            }
            if (this.connectivityReceiver != null) {
                this.context.unregisterReceiver(this.connectivityReceiver);
                this.connectivityReceiver = null;
            }
            if ((this.sdCardEnabled) && (this.sdCardReceiver != null)) {
                this.context.unregisterReceiver(this.sdCardReceiver);
                this.sdCardReceiver = null;
            }
            // prefs and config stay null until the next firstUpgradeStart sets them again.
            this.prefs = null;
            this.config = null;
            if (!this.sceLoaded) return result;
            result = this.agent.stopService();
        } catch (Exception paramContext) {
            LogUtils.e("[ServiceHelper.stopService] exception: " + paramContext.toString());
        } catch (Error paramContext) {
            LogUtils.e("[ServiceHelper.stopService] error: " + paramContext.toString());
        }
        return result;
    }


    /**
     * Unregisters receivers from an earlier load before registering new ones, so repeated loads do
     * not stack registrations.
     */
    private void registerReceivers() {
        if (this.connectivityReceiver != null) {
            this.context.unregisterReceiver(this.connectivityReceiver);
        }
        if (this.sdCardReceiver != null) {
            this.context.unregisterReceiver(this.sdCardReceiver);
            this.sdCardReceiver = null;
        }
        this.connectivityReceiver = new ConnectivityReceiver();
        this.context.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        if (this.sdCardEnabled) {
            IntentFilter mMediaFilter = new IntentFilter();
            mMediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
            mMediaFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
            mMediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
            mMediaFilter.addAction("android.intent.action.MEDIA_BAD_REMOVAL");
            // Media mount broadcasts carry file: URIs, so a filter without this scheme would match
            // none of them.
            mMediaFilter.addDataScheme("file");
            this.sdCardReceiver = new SdCardReceiver();
            this.context.registerReceiver(this.sdCardReceiver, mMediaFilter);
        }
    }


    int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Needs start2 to have created the agent; the agent returns null until its handle is positive.
     */
    String getPlayUrl(String url, String parameters) {
        return this.agent.getPlayUrl(url, parameters);
    }


    /**
     * Asks the agent only while the cache is not positive, so the first positive port is kept
     * until stop resets it.
     */
    long getServicePort() {
        if ((servicePort <= 0) && (this.agent != null)) {
            try {
                servicePort = this.agent.getServicePort();
            } catch (Exception localException) {
                LogUtils.e("[ServiceHelper.getServicePort] exception: " + localException.toString());
            } catch (Error localError) {
                LogUtils.e("[ServiceHelper.getServicePort] error: " + localError.toString());
            }
        }
        return servicePort;
    }

    String getVersionName() {
        return versionName;
    }

    /**
     * Open means a positive port; start2 uses this to skip starting twice.
     */
    boolean isOpen() {
        return (this.getServicePort() > 0L);
    }

    /**
     * Any Throwable here is printed and swallowed, and the service then stays in the background.
     */
    void startForeground(Service service) {
        try {
            Notification localNotification = new Notification();
            if (Build.VERSION.SDK_INT >= 26) {
                // From Android 8 on, a foreground notification needs a channel and an icon.
                NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel("sce", service.getApplicationInfo().loadLabel(service.getPackageManager()), NotificationManager.IMPORTANCE_MIN));
                localNotification = new Notification.Builder(service, "sce").setSmallIcon(service.getApplicationInfo().icon).build();
            }
            // Ongoing and no-clear flags keep the user from dismissing the notification.
            localNotification.flags = (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR | localNotification.flags);
            // Android rejects id 0 for a foreground notification.
            service.startForeground(1, localNotification);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Called from both onBind and onStartCommand, and overwrites host and logHost on every call. A
     * null intent, as after a sticky restart, starts with an empty parameter string. Until the
     * upgrade completes and the port turns positive, each call runs firstUpgradeStart again.
     */
    void start2(Intent localIntent) {
        if (localIntent != null) {
            setDebuggable(localIntent.getBooleanExtra("debuggable_param", false));
            host = localIntent.getStringExtra("host_param");
            logHost = localIntent.getStringExtra("log_host_param");

        }
        if (this.agent == null) {
            this.agent = new SceAgent();
        }
        if (this.isOpen()) {
            LogUtils.d("[ServiceHelper.start] SCE has started.");
            return;
        }
        this.startTime = System.currentTimeMillis();
        String str = "";
        if (localIntent != null) str = localIntent.getStringExtra("sce_param");
        LogUtils.d("[ServiceHelper.start] start parameter: " + str);
        firstUpgradeStart(str);
    }

    void stop() {
        if (this.agent != null) {
            long result = this.stopService();
            LogUtils.d("[ServiceHelper.stop] stopService result: " + result + ", " + (result == 0 ? "successfully" : "failed"));
        }
        // Clearing the cache makes isOpen report false afterwards, so a later start2 starts the
        // engine again.
        this.servicePort = 0;
    }


    /**
     * Reclassifies the network first, so checkServiceAvailable sees the fresh networkType before
     * deciding whether to restart the engine.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) return;
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                checkNetworkInfo();
                checkServiceAvailable();
                onNetworkTypeChanged(getNetworkType());
            }
            return;
        }
    }

    /**
     * On mount, offers a quarter of the card's available space, as reported by
     * CommonUtils.getAvailableStorageMb, as engine cache when that reaches 100. Worked cases: 1000
     * gives floor(250) = 250 and sends "cache?dir=<path>&limit=250M", while 399 gives 99 and sends
     * nothing. Removal actions only show a message and send no command.
     */
    private class SdCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (intent.getAction().equals("android.intent.action.MEDIA_MOUNTED")) {
                String path = intent.getData().getPath();
                String message = null;
                try {
                    StatFs stat = new StatFs(path);
                    float avail = CommonUtils.getAvailableStorageMb(stat);
                    int cacheSize = (int) Math.floor(avail / 4);
                    showMessage("SD card the remaining space:" + avail + " M");

                    if (cacheSize >= 100) {
                        message = "cache?dir=" + path + "&limit=" + cacheSize + "M";
                        applySceParams(message);
                        showMessage("SD card is enabled" + path + "<->" + cacheSize + "M");
                    }
                } catch (Exception e) {
                    LogUtils.e("[SDBroadcastReceive.onReceive] " + e.toString());
                }
            } else if (intent.getAction().equals("android.intent.action.MEDIA_REMOVED") || intent.getAction().equals("android.intent.action.MEDIA_UNMOUNTED") || intent.getAction().equals("android.intent.action.MEDIA_BAD_REMOVAL")) {
                showMessage("SD card has been removed");
            }
        }
    }
}
