/*
 * Sorts the device's current connection into an APN value and keeps one cached snapshot of it.
 * buildNetInfo reads ConnectivityManager, then either WifiManager for SSID and BSSID or, through
 * fillMobileNetInfo, the operator code, a proxy check and the radio type, which getNetworkType can
 * raise from LTE to NR by reflection. refreshNetwork swaps the cached snapshot and reports
 * transitions to NetworkChangeDispatcher. The Context comes from a first-wins static field that
 * falls back to the application found through AppContext or, reflectively, ActivityThread.
 */
package app.context;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tg.virtualbox.utils.APN;

import java.lang.reflect.Method;

/**
 * 网络工具
 */
public class NetworkHelper {
    /**
     * Set by the last buildNetInfo: false when no active network is available, true otherwise,
     * including when the connectivity query threw.
     */
    public static boolean enabled = true;

    /**
     * Answers from the cached snapshot rather than querying the system, so the result is only as
     * fresh as the last refresh.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo();
        return (info != null) && info.isConnected();
    }

    /**
     * Returns null when neither AppContext nor ActivityThread can supply an application yet; later
     * calls try again.
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        }

        Application application = resolveApplication();
        if (application != null) {
            setContext(application);
        }
        return context;
    }

    /**
     * First call wins, and later calls are ignored. A non-Application context is replaced by its
     * application context. The argument must be non-null while nothing is stored yet.
     */
    public static void setContext(Context context) {
        if (NetworkHelper.context != null) {
            return;
        }

        if (context instanceof Application) {
            NetworkHelper.context = context;
            return;
        }

        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            NetworkHelper.context = appContext;
        }
    }

    /**
     * Checks AppContext on every call; the reflective ActivityThread.currentApplication lookup
     * uses double-checked locking. applicationResolved is set only on a non-null result or an
     * exception, so a null result leaves the lookup open for a retry, while an exception ends it
     * and the stored, possibly null, application is returned.
     */
    @SuppressLint("PrivateApi")
    private static Application resolveApplication() {
        Application app = AppContext.getApplication();
        if (app != null) {
            return app;
        }
        if (!applicationResolved) {
            synchronized (NetworkHelper.class) {
                if (!applicationResolved) {
                    try {
                        Class<?> cls = Class.forName("android.app.ActivityThread"); //大写的T
                        Method m = cls.getMethod("currentApplication");
                        application = (Application) m.invoke(null);
                        if (application != null) {
                            applicationResolved = true;
                        }
                    } catch (Throwable e) {
                        applicationResolved = true;
                        e.printStackTrace();
                    }
                }
            }
        }
        return application;
    }

    /**
     * Reports NR in place of LTE only on Android Q or later, with READ_PHONE_STATE granted, a
     * non-null ServiceState, and a getNrState result of 2 or 3. A failed check breaks out of the
     * do/while(false) block and keeps the raw type, and so does an exception inside that block. An
     * exception from the TelephonyManager query itself yields NETWORK_TYPE_UNKNOWN.
     */
    @SuppressLint("MissingPermission")
    public static int getNetworkType(Context context) {
        if (context == null) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return TelephonyManager.NETWORK_TYPE_UNKNOWN;
            }
            int networkType = telephonyManager.getNetworkType();
            do {
                if (networkType != TelephonyManager.NETWORK_TYPE_LTE) {
                    break;
                }
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        break;
                    }
                    int permissionState = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                    if (permissionState != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }

                    ServiceState serviceState = telephonyManager.getServiceState();
                    if (serviceState == null) {
                        break;
                    }


                    // invokeMethod returns null when the lookup or the call fails; the int cast
                    // then throws, the catch below takes it, and LTE is returned.
                    int state = (int) ReflectUtils.invokeMethod(serviceState, "android.telephony.ServiceState",
                            "getNrState", new Class[]{});
                    // NR 非受限或已连接
                    if (state == 3 || state == 2) {
                        return TelephonyManager.NETWORK_TYPE_NR;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } while (false);
            return networkType;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    /**
     * A snapshot still marked UN_DETECT, for example one built while no context existed, is
     * rebuilt before it is returned.
     */
    public static synchronized NetworkInfoHolder getCachedNetInfo() {
        if (cachedNetInfo.apn == APN.UN_DETECT) {
            refreshNetwork();// 初始化赋值
        }
        return cachedNetInfo;
    }

    /**
     * Fires at most one dispatcher event. For example, NO_NETWORK to WIFI calls
     * onNetworkConnected(WIFI); LTE to NO_NETWORK calls onNetworkDisconnected(LTE); LTE to WIFI
     * calls onNetworkChanged(LTE, WIFI). WIFI to WIFI fires only when the previous SSID was
     * non-empty and differs, and any other unchanged APN fires nothing.
     */
    public static void refreshNetwork() {
        String lastWifiSsid = cachedNetInfo.ssid;
        APN lastApn = cachedNetInfo.apn;
        // A null context builds an UN_DETECT snapshot, which counts as a change and goes to
        // onNetworkChanged.
        cachedNetInfo = buildNetInfo(NetworkHelper.getContext());
        new StringBuilder().append("refreshNetwork 1, netInfo.apn = ").append(cachedNetInfo.apn)
                .append(", lastApn = ").append(lastApn);
        if (lastApn != cachedNetInfo.apn) {
            new StringBuilder().append("refreshNetwork 2, netInfo.apn = ").append(cachedNetInfo.apn)
                    .append(", lastApn = ").append(lastApn);
            if (lastApn == APN.NO_NETWORK) {
                // 有网络了
                NetworkChangeDispatcher.getInstance().onNetworkConnected(cachedNetInfo.apn);
                return;
            }
            if (cachedNetInfo.apn == APN.NO_NETWORK) {
                // 无网络了
                NetworkChangeDispatcher.getInstance().onNetworkDisconnected(lastApn);
                return;
            }
        } else {
            if (lastApn == APN.WIFI) {
                if (!TextUtils.isEmpty(lastWifiSsid) && !lastWifiSsid.equals(cachedNetInfo.ssid)) {
                    // 连上一个新热点
                    new StringBuilder().append("refreshNetwork 3, netInfo.apn = ").append(cachedNetInfo.apn)
                            .append(", lastApn = ").append(lastApn);
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        NetworkChangeDispatcher.getInstance().onNetworkChanged(lastApn, cachedNetInfo.apn);
    }

    /**
     * Null when no context existed or the system reported no active network.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        return getCachedNetInfo().networkInfo;
    }

    /**
     * Builds a new snapshot without touching the cache and updates enabled as a side effect.
     * Checks run in this order: a null context gives UN_DETECT, an absent or unavailable network
     * gives NO_NETWORK, then WiFi, then Ethernet, and anything else takes the mobile path.
     */
    public static NetworkInfoHolder buildNetInfo(Context context) {
        NetworkInfoHolder netInfo = new NetworkInfoHolder();
        if (context == null) {
            netInfo.apn = APN.UN_DETECT;
            return netInfo;
        }
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            netInfo.networkInfo = networkInfo;
            boolean isNetworkAvailable = networkInfo != null && networkInfo.isAvailable();
            enabled = isNetworkAvailable;
            if (!isNetworkAvailable) {
                netInfo.apn = APN.NO_NETWORK;
                return netInfo;
            }
        } catch (Exception e) {

        }
        // Reached when the network is available or when the connectivity query threw; in the
        // second case networkInfo may be null, so the checks below route it to the mobile branch.
        enabled = true;
        // 获取当前网络类型
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            netInfo.apn = APN.WIFI;
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                try {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        netInfo.bssid = wifiInfo.getBSSID();
                        netInfo.ssid = wifiInfo.getSSID();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            netInfo.apn = APN.ETHERNET;
        } else {//  获取移动网络运营商、接入点等基本信息
            fillMobileNetInfo(context, netInfo);
        }
        return netInfo;
    }

    /**
     * Mutates and returns the same holder. NR and LTE return before the operator is considered.
     * Otherwise getOperatorType picks a group, the radio type picks a row, and the proxy flag
     * picks one of each pair, such as CMWAP or CMNET. Example: group 0 on UMTS matches neither of
     * its lists, since only group 1 lists UMTS, and gets UNKNOWN, or UNKNOW_WAP with a proxy.
     */
    public static NetworkInfoHolder fillMobileNetInfo(Context context, NetworkInfoHolder netInfo) {
        boolean isProxy = isProxyEnabled();
        netInfo.proxy = isProxy;
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getNetworkOperator();
        netInfo.operator = operator;
        //移动通信网络类型  int定义在TelephonyManager里以NETWORK_TYPE_开头的常量
        int networkType = getNetworkType(context);// 当前网络类型
        new StringBuilder().append("getMobileNetInfo, networkType:").append(networkType);
        netInfo.networkType = networkType;

        if (networkType == TelephonyManager.NETWORK_TYPE_NR) {
            netInfo.apn = APN.NR;
            return netInfo;
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
            netInfo.apn = APN.LTE;
            return netInfo;
        }
        // Group -1, meaning an empty or unmatched operator, yields a generic value that depends
        // only on the proxy flag.
        switch (getOperatorType(operator)) {
            case 0:
                if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                        || networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                    netInfo.apn = isProxy ? APN.CMWAP : APN.CMNET;
                } else if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || networkType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || networkType == TelephonyManager.NETWORK_TYPE_HSPA
                        || networkType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    netInfo.apn = isProxy ? APN.WAP3G : APN.NET3G;
                } else {
                    netInfo.apn = isProxy ? APN.UNKNOW_WAP : APN.UNKNOWN;
                }
                break;
            case 1:
                if (networkType == TelephonyManager.NETWORK_TYPE_GPRS
                        || networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
                    netInfo.apn = isProxy ? APN.UNIWAP : APN.UNINET;
                } else if (networkType == TelephonyManager.NETWORK_TYPE_UMTS
                        || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || networkType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || networkType == TelephonyManager.NETWORK_TYPE_HSPA
                        || networkType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    netInfo.apn = isProxy ? APN.WAP3G : APN.NET3G;
                } else {
                    netInfo.apn = isProxy ? APN.UNKNOW_WAP : APN.UNKNOWN;
                }
                break;
            case 2:
                if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_B
                        || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                    netInfo.apn = isProxy ? APN.CTWAP : APN.CTNET;
                } else {
                    netInfo.apn = isProxy ? APN.UNKNOW_WAP : APN.UNKNOWN;
                }
                break;
            case -1:
            default:
                netInfo.apn = isProxy ? APN.UNKNOW_WAP : APN.UNKNOWN;
                break;
        }
        return netInfo;
    }

    /**
     * Exact string match against the listed codes; null, empty or any other string returns -1.
     */
    public static int getOperatorType(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return -1;
        }
        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007"))
            return 0;
        if (operator.equals("46001")) return 1;
        if (operator.equals("46003")) return 2;
        return -1;
    }

    /**
     * Any non-empty default proxy host counts as a proxy; the port is not checked.
     */
    public static boolean isProxyEnabled() {
        String proxyAddress = android.net.Proxy.getDefaultHost();
        return !TextUtils.isEmpty(proxyAddress);
    }

    /**
     * Static initializers run in textual order, so this snapshot is built while context is still
     * null, and getContext resolves and stores an application during class initialization.
     */
    public static NetworkInfoHolder cachedNetInfo = NetworkHelper.buildNetInfo(NetworkHelper.getContext());
    /**
     * Declared without initializers, so values set while cachedNetInfo was built survive class
     * initialization.
     */
    public volatile static boolean applicationResolved;
    public volatile static Application application;
    // 在 cachedNetInfo 构建之后赋值
    public static Context context = AppContext.getApplication();


}
