/*
 * Wraps SharedPreferences for reading and writing simple values. The constructor picks the default
 * preferences when no name is given, or the named file otherwise, and creates one Editor that
 * every put method shares. Each put calls apply, so the in-memory value changes at once and the
 * disk write happens in the background.
 */
package com.telneria.playersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PreferenceHelper {
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        this(context, null, Context.MODE_PRIVATE);
    }

    public PreferenceHelper(Context context, String preferenceName) {
        this(context, preferenceName, Context.MODE_PRIVATE);
    }

    public PreferenceHelper(Context context, String preferenceName, int preferenceMode) {
        // Fails fast on null, because both ways of getting preferences need a context.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        // A null or "" name selects the app's default preferences file, and preferenceMode is then
        // ignored.
        if (TextUtils.isEmpty(preferenceName)) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            preferences = context.getSharedPreferences(preferenceName, preferenceMode);
        }
        editor = preferences.edit();
    }

    public void putInt(String key, int value) {
        // Since the editor is shared, apply commits every pending edit made through it, not only
        // this key.
        editor.putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false here, 0 in getInt and "" in getString. A key stored under
        // another type makes SharedPreferences throw ClassCastException.
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getIntWithDefault(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }


    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
