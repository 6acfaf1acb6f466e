/*
 * Keeps one in-memory copy of a device identity record in static fields: apdid, token, client key,
 * device key and timestamp. It also keeps a map of tokens whose keys carry a fixed prefix.
 * updateFromBundle and updateFromData load the record in bulk, toApdidData reads it back as a new
 * ApdidData, and clear resets everything to empty strings. The bulk methods, getters and map
 * methods lock on the class, but the single-field setters do not. isCacheValid judges freshness
 * from CacheTimeStore's interval and the last update time for a given key.
 */
package com.alipay.apmobilesecuritysdk.cache;

import textutil.StringUtils;

import com.alipay.apmobilesecuritysdk.log.ErrorLogger;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ApdidCache {
    /**
     * Keys are always the caller's string with "apdidTokenCache" prepended, so only putCachedToken
     * and getCachedToken should touch this map directly.
     */
    public static Map<String, String> tokenCache = new HashMap<>();

    /**
     * The string fields start as "" rather than null, so getters return an empty string until
     * something is loaded, and clear restores that state.
     */
    public static String apdid = "";

    public static String apdidToken = "";

    public static String clientKey = "";

    public static String deviceKey = "";

    public static String timestamp = "";

    /**
     * A bundle carries no device key or timestamp, so those two fields keep their earlier values;
     * a null bundle leaves every field unchanged.
     */
    public static synchronized void updateFromBundle(ApdidBundle apdidBundle) {
        if (apdidBundle != null) {
            apdid = apdidBundle.apdid;
            apdidToken = apdidBundle.apdidToken;
            clientKey = apdidBundle.clientKey;
        }
    }

    /**
     * Replaces all five fields at once under the class lock, so toApdidData never sees a mix of
     * old and new values from this call.
     */
    public static synchronized void updateFromData(ApdidData apdidData) {
        if (apdidData != null) {
            apdid = apdidData.apdid;
            apdidToken = apdidData.apdidToken;
            deviceKey = apdidData.deviceKey;
            timestamp = apdidData.timestamp;
            clientKey = apdidData.clientKey;
        }
    }

    public static synchronized String getDeviceKey() {
        return deviceKey;
    }

    public static synchronized String getTimestamp() {
        return timestamp;
    }

    public static synchronized void initialize() {
    }

    public static synchronized void clear() {
        tokenCache.clear();
        apdid = "";
        apdidToken = "";
        deviceKey = "";
        timestamp = "";
        clientKey = "";
    }

    public static synchronized String getApdid() {
        return apdid;
    }

    public static void setApdidToken(String str) {
        apdidToken = str;
    }

    /**
     * Returns "" both when the key was never stored and when the stored value is empty, so callers
     * cannot tell those cases apart. Example: after putCachedToken("a", "t1"), getCachedToken("a")
     * looks up "apdidTokenCacheA"-style key "apdidTokenCachea" and returns "t1".
     */
    public static synchronized String getCachedToken(String str) {
        String cacheKey = "apdidTokenCache" + str;
        if (tokenCache.containsKey(cacheKey)) {
            String token = tokenCache.get(cacheKey);
            if (StringUtils.isNotEmpty(token)) {
                return token;
            }
        }
        return "";
    }

    public static synchronized String getApdidToken() {
        return apdidToken;
    }

    public static void setDeviceKey(String str) {
        deviceKey = str;
    }

    public static synchronized String getClientKey() {
        return clientKey;
    }

    /**
     * Arguments are passed in constructor order apdid, token, client key, device key, timestamp;
     * reordering them would silently swap fields.
     */
    public static synchronized ApdidData toApdidData() {
        return new ApdidData(apdid, apdidToken, clientKey, deviceKey, timestamp);
    }

    /**
     * A later value for the same caller key replaces the earlier one, so at most one token is kept
     * per key.
     */
    public static synchronized void putCachedToken(String str, String str2) {
        String cacheKey = "apdidTokenCache" + str;
        if (tokenCache.containsKey(cacheKey)) {
            tokenCache.remove(cacheKey);
        }
        tokenCache.put(cacheKey, str2);
    }

    /**
     * The interval falls back to 86,400,000 ms (one day) when it is negative or cannot be read, so
     * validity still has a bound.
     */
    public static synchronized boolean isCacheValid(Context context, String str) {
        long interval;
        // Falls back to one day when no valid interval is available
        try {
            interval = CacheTimeStore.getCacheInterval(context);
            if (interval < 0L) {
                interval = 86400000L;
            }
        } catch (Throwable th) {
            interval = 86400000L;
        }
        try {
            // The absolute difference makes a stored time in the future count like one in the
            // past. Example: interval one day, last update three hours ago gives 10,800,000 <
            // 86,400,000, so true. Any failure reading the time is logged and yields false.
            if (Math.abs(System.currentTimeMillis() - CacheTimeStore.getLastUpdateTime(context, str)) < interval) {
                return true;
            }
        } catch (Throwable th2) {
            ErrorLogger.log(th2);
        }
        return false;
    }

    public static void setTimestamp(String str) {
        timestamp = str;
    }

    public static void setApdid(String str) {
        apdid = str;
    }

    public static void setClientKey(String str) {
        clientKey = str;
    }
}
