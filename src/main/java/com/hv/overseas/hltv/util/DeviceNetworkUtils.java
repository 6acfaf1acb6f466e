/*
 * Answers two device queries: whether a VPN network is reported as connected, returning false on
 * any failure, and whether the model contains, or the manufacturer equals, the brand string in the
 * code, both compared upper-cased.
 */
package com.hv.overseas.hltv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class DeviceNetworkUtils {
    public static boolean isVpnConnected(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService("connectivity");
            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            return ni == null ? false : ni.isConnected();
        } catch (Exception e) {
        }
        return false;
    }
    public static boolean isOppoDevice() {
        String model = Build.MODEL;
        if (model != null && model.toUpperCase().contains("OPPO")) {
            return true;
        }
        return Build.MANUFACTURER.toUpperCase().compareTo("OPPO") == 0;
    }
}
