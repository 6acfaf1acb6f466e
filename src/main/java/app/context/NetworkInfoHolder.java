/*
 * Mutable snapshot filled by NetworkHelper; apn starts as UN_DETECT and networkType stays -1
 * unless the mobile path sets it.
 */
package app.context;

import android.net.NetworkInfo;

import com.tg.virtualbox.utils.APN;

public class NetworkInfoHolder {
    public APN apn = APN.UN_DETECT;
    public String bssid = "";
    public NetworkInfo networkInfo;
    public boolean proxy = false;
    public String operator = "";
    public int networkType = -1;
    public String ssid = "";
}
