/*
 * Supplies device details. A lazily created shared instance returns fixed identifier strings, and
 * static helpers read the locale from the context's configuration and map the active network,
 * looked up through NetworkHelper, to a g value. Each lookup swallows failures and falls back to
 * an empty string or g.NONE.
 */
package app.util;

import net.NetworkHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alipay.sdk.m.u.g;

/**
 * 获取设备信息
 */
public class DeviceInfo {

    public static DeviceInfo instance;

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }

        return instance;
    }

    public DeviceInfo(Context context) {
    }

    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }

        try {
            return context.getResources().getConfiguration().locale
                    .toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 直接不采集即可。
     */
    public String getMacAddress() {
        // Returns a fixed constant, and the device is never queried; getImsi and getImei work the
        // same way.
        return "00:00:00:00:00:00";
    }

    public String getImsi() {
        return "000000000000000";
    }

    public String getImei() {
        return "000000000000000";
    }

    public static g getNetworkType(Context context) {
        try {
            NetworkInfo ai = NetworkHelper.getNetworkInfo(null, context);
            // Mobile connections pass their subtype to g.a, Wi-Fi maps to g.WIFI, and any other
            // type, or no network info at all, gives g.NONE.
            if (ai != null && ai.getType() == ConnectivityManager.TYPE_MOBILE) {
                return g.a(ai.getSubtype());
            } else if (ai != null
                    && ai.getType() == ConnectivityManager.TYPE_WIFI) {
                return g.WIFI;
            } else {
                return g.NONE;
            }
        } catch (Exception e) {
            return g.NONE;
        }
    }
}
