package app.storage;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * Static facade over one MMKV storage. init must run before any getter or putValue, because
 * storage stays null until the constructor runs.
 */
public class MmkvStore {

    private static           MMKV storage;
    private static volatile MmkvStore instance ;
    private MmkvStore() {
        storage = MMKV.OooO0oO();
    }

    public static Boolean getBoolean(String key) {
        return storage.OooO0OO(key, false);
    }

    public static String getString(String key) {
        return storage.OooO0Oo(key, "");
    }

    /**
     * Dispatches on the runtime type. Unmatched types are stored as their toString() text, and a
     * null value throws NullPointerException.
     */
    public static void putValue(String key, Object value) {
        if (value instanceof String) {
            storage.OooOOOO(key, (String) value);
        } else if (value instanceof Integer) {
            storage.OooOOO0(key, (Integer) value);
        } else if (value instanceof Boolean) {
            storage.OooOOo0(key, (Boolean) value);
        } else if (value instanceof Float) {
            storage.OooOO0o(key, (Float) value);
        } else if (value instanceof Long) {
            storage.OooOOO(key, (Long) value);
        } else if (value instanceof Double) {
            storage.OooOO0O(key, (Double) value);
        } else if (value instanceof byte[]) {
            storage.OooOOo(key, (byte[]) value);
        } else {
            storage.OooOOOO(key, value.toString());
        }
    }

    public static MmkvStore getInstance() {
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore();
                }
            }
        }
        return instance;
    }
    public static void init(Application application){
        // The library is initialised with the application first; only then does getInstance build
        // the object whose constructor obtains the storage.
        MMKV.OooOOoo(application);
        getInstance();
    }
}
