// Stand-in for the device-id SDK's hardware ids (not served here): this app collects none, so both
// come from app.util.DeviceInfo, which answers with zeros.
package common;

import android.content.Context;

import app.util.DeviceInfo;

public class DeviceIdentifiers {

    public static String getPrimaryId(Context context) {
        return DeviceInfo.getInstance(context).getImei();
    }

    public static String getSecondaryId(Context context) {
        return DeviceInfo.getInstance(context).getImsi();
    }
}
