/*
 * Builds and memoizes one DeviceInfo per process from a stored token and the device's primary and
 * secondary identifiers. getInfo returns the cached instance or builds one through createInfo.
 * createInfo yields null when the context is null or the stored token is empty; nothing is cached
 * then, so the next call tries again. Each new instance is stamped with an Adler-32 checksum of
 * its fields.
 */
package app.device;

import android.content.Context;

import common.DeviceIdentifiers;
import app.util.StringUtils;

import java.util.zip.Adler32;

public class DeviceInfoCache {

    public static final Object lock = new Object();

    public static DeviceInfo cachedInfo;

    public static synchronized DeviceInfo getInfo(Context context) {
        if (cachedInfo != null)
            return cachedInfo;
        if (context != null)
            return cachedInfo = createInfo(context);
        return null;
    }

    public static DeviceInfo createInfo(Context context) {
        if (context != null) {
            // Serializes token reads and construction for callers that reach createInfo directly
            // and so skip getInfo's class-level lock.
            synchronized (lock) {
                String token = TokenStore.getInstance(context).readToken();
                if (!StringUtils.isEmpty(token)) {
                    // drop a single trailing newline
                    if (token.endsWith("\n")) {
                        // Only one newline goes: "abc\n\n" becomes "abc\n", and "abc\r\n" keeps
                        // its "\r".
                        token = token.substring(0, token.length() - 1);
                    }
                    DeviceInfo info = new DeviceInfo();
                    long timestamp = System.currentTimeMillis();
                    String primaryId = DeviceIdentifiers.getPrimaryId(context);
                    String secondaryId = DeviceIdentifiers.getSecondaryId(context);
                    info.setDeviceId(primaryId);
                    info.setPrimaryId(primaryId);
                    info.setTimestamp(timestamp);
                    info.setSecondaryId(secondaryId);
                    info.setToken(token);
                    info.setChecksum(computeChecksum(info));
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Adler-32 over the concatenated fields of the info.
     */
    public static long computeChecksum(DeviceInfo info) {
        if (info != null) {
            // Fields join without separators in the order token, deviceId, timestamp, secondaryId,
            // primaryId; for example "ab", "x", 5, "y", "x" gives "abx5yx". Changing this order
            // changes every checksum, and getBytes uses the platform default charset for non-ASCII
            // text.
            String buffer = String.format("%s%s%s%s%s", info.getToken(), info.getDeviceId(), info.getTimestamp(), info.getSecondaryId(), info.getPrimaryId());
            if (!StringUtils.isEmpty(buffer)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(buffer.getBytes());
                return adler32.getValue();
            }
        }
        return 0;
    }
}
