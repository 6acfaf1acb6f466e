/*
 * Reads the current Wi-Fi connection's IPv4 and MAC addresses from WifiManager through the global
 * AppContext.
 */
package app.util6;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

import app.context.AppContext;

public class NetworkAddress {

    public static String getIpAddress2() {
        WifiManager wifiManager = (WifiManager) AppContext.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();

        int ipAddress = wifiinfo.getIpAddress();
        String ip = String.format(Locale.US, "%d.%d.%d.%d", (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff), (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        return ip;
    }
    public static String getMacAddress2() {
        WifiManager wifiManager = (WifiManager) AppContext.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        return wifiinfo.getMacAddress();
    }

}
