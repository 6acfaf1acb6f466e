package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small lasting key/value store in the app's preferences file "cache_store". The home screens keep
 * their last tabs ("homeTbs") and the first tab's page ("videoOneDate") here as JSON text.
 */
public class CacheStore {
    private static final String FILE_NAME = "cache_store";

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the value as text; null removes the key. */
    public void save(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        if (value == null) {
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putString(key, value.toString()).apply();
        }
    }

    /** The stored text, or defaultValue when nothing is stored under the key. */
    public Object load(Context context, String key, Object defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        String value = prefs(context).getString(key, null);
        return value == null ? defaultValue : value;
    }
}
