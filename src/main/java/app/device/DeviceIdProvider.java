package app.device;

import android.content.Context;

import app.util.StringUtils;

public class DeviceIdProvider {

    /**
     * Returns the cached token, or a fixed fallback id when none is available.
     */
    public static String getDeviceId(Context context) {
        DeviceInfo info = DeviceInfoCache.getInfo(context);
        // A null info and an empty token both fall through to the fixed id, so callers always get
        // a non-null string.
        if (info != null && !StringUtils.isEmpty(info.getToken()))
            return info.getToken();
        return "ffffffffffffffffffffffff";
    }

    @Deprecated
    public static String getDeviceIdCompat(Context context) {
        return getDeviceId(context);
    }
}
