/*
 * Wraps the default MMKV instance behind static accessors. init must run first: it initializes
 * MMKV with the application, then builds the singleton, whose constructor is the only place the
 * static storage field is set, so any accessor called earlier hits a null field.
 */
package app.storage;

import android.app.Application;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

    private static           MMKV storage;
    private static volatile MmkvStore instance ;
    private MmkvStore() {
        storage = MMKV.defaultMMKV();
    }

    /**
     * Missing keys read as false for booleans and as an empty string for strings.
     */
    public static Boolean getBoolean(String key) {
        return storage.decodeBool(key, false);
    }

    public static String getString(String key) {
        return storage.decodeString(key, "");
    }

    public static void putValue(String key, Object value) {
        // Typed values are stored with the matching encode overload; anything else is stored as
        // its toString text, and a null value throws there.
        if (value instanceof String) {
            storage.encode(key, (String) value);
        } else if (value instanceof Integer) {
            storage.encode(key, (Integer) value);
        } else if (value instanceof Boolean) {
            storage.encode(key, (Boolean) value);
        } else if (value instanceof Float) {
            storage.encode(key, (Float) value);
        } else if (value instanceof Long) {
            storage.encode(key, (Long) value);
        } else if (value instanceof Double) {
            storage.encode(key, (Double) value);
        } else if (value instanceof byte[]) {
            storage.encode(key, (byte[]) value);
        } else {
            storage.encode(key, value.toString());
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
        MMKV.initialize(application);
        getInstance();
    }
}
