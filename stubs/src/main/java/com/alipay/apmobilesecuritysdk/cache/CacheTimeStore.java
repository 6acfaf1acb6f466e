// Stand-in for the Alipay security SDK (not served here): the cache interval and the time each key
// was last updated, read from the app's private preferences. Nothing in this build writes them, so
// the interval reads as unset (-1) and every key as never updated (0).
package com.alipay.apmobilesecuritysdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheTimeStore {
    private static final String PREFS = "apdid_cache_time";

    public static long getCacheInterval(Context context) {
        return prefs(context).getLong("interval", -1L);
    }

    public static long getLastUpdateTime(Context context, String key) {
        return prefs(context).getLong("updated." + key, 0L);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
