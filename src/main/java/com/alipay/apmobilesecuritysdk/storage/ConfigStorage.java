/*
 * Saves and loads small string values encrypted with CipherUtil's key in two stores. storeValue
 * and getStoredValue use a named PrefsStore group with one entry per key. writeJsonValue and
 * readJsonValue keep a JSON object per name, whose entries are the encrypted values. The writer
 * puts the JSON into a system property and a file under external storage, and the reader gets it
 * through PropertyReader. Values are encrypted on write and decrypted on read, so each value must
 * be read through the method that pairs with its writer. Every failure is swallowed: readers
 * return null and writers do nothing. The two JSON methods lock on the class so their
 * read-modify-write steps do not interleave.
 */
package com.alipay.apmobilesecuritysdk.storage;

import store.PropertyReader;
import store.StorageChecker;
import store.PrefsStore;

import crypto.CipherUtil;

import textutil.StringUtils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStorage {
    /**
     * The first string names the preferences group and the second the entry, matching how
     * storeValue writes them. Returns null for a null context, an empty name or key, a missing or
     * empty stored string, or any failure while reading or decrypting.
     */
    public static String getStoredValue(Context context, String str, String str2) {
        String value = null;
        if (context != null && !StringUtils.isEmpty(str) && !StringUtils.isEmpty(str2)) {
            try {
                String stored = PrefsStore.getString(context, str, str2, "");
                if (StringUtils.isEmpty(stored)) {
                    return null;
                }
                value = CipherUtil.decrypt(CipherUtil.getKey(), stored);
            } catch (Throwable unused) {
            }
        }
        return value;
    }

    /**
     * Looks up the document by name, parses it and takes the named entry. JSONObject.getString
     * throws when the entry is absent, and that lands in the catch and returns null. Example: with
     * a document {"k": ciphertext} and key "k", the result is the decrypted text.
     */
    public static String readJsonValue(String str, String str2) {
        synchronized (ConfigStorage.class) {
            if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(str2)) {
                try {
                    String strOooO00o = PropertyReader.read(str);
                    if (!StringUtils.isEmpty(strOooO00o)) {
                        String str3 = new JSONObject(strOooO00o).getString(str2);
                        if (!StringUtils.isEmpty(str3)) {
                            return CipherUtil.decrypt(CipherUtil.getKey(), str3);
                        }
                        return null;
                    }
                    return null;
                } catch (Throwable unused) {
                    return null;
                }
            }
            return null;
        }
    }

    /**
     * The value itself is not checked for emptiness; an empty string is encrypted and stored like
     * any other. The single entry is wrapped in a map because putStrings takes a map.
     */
    public static void storeValue(Context context, String str, String str2, String str3) {
        if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(str2) && context != null) {
            try {
                String encrypted = CipherUtil.encrypt(CipherUtil.getKey(), str3);
                Map<String, String> map = new HashMap<>();
                map.put(str2, encrypted);
                PrefsStore.putStrings(context, str, map);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Loads the current document, sets or replaces one encrypted entry, then writes the whole
     * document back, so other entries survive only if the current content parses.
     */
    public static void writeJsonValue(String str, String str2, String str3) {
        synchronized (ConfigStorage.class) {
            if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(str2)) {
                try {
                    String strOooO00o = PropertyReader.read(str);
                    JSONObject jSONObject = new JSONObject();
                    // Unparsable existing content is replaced by an empty object, which drops
                    // every entry it held.
                    if (StringUtils.isNotEmpty(strOooO00o)) {
                        try {
                            jSONObject = new JSONObject(strOooO00o);
                        } catch (Exception unused) {
                            jSONObject = new JSONObject();
                        }
                    }
                    // JSONObject.put replaces any existing value for the same key.
                    jSONObject.put(str2, CipherUtil.encrypt(CipherUtil.getKey(), str3));
                    String strJson = jSONObject.toString();
                    // The updated JSON is stored in the system property and the file copy
                    try {
                        System.setProperty(str, strJson);
                    } catch (Throwable unused2) {
                    }
                    // The JSON is written to ".SystemConfig/<name>" under external storage.
                    // Directories are left alone, and failures are ignored.
                    if (StorageChecker.isExternalStorageAvailable()) {
                        String str4 = ".SystemConfig" + File.separator + str;
                        try {
                            if (StorageChecker.isExternalStorageAvailable()) {
                                File file = new File(Environment.getExternalStorageDirectory(), str4);
                                if (!file.isDirectory()) {
                                    File parent = file.getParentFile();
                                    if (parent != null && !parent.exists()) {
                                        parent.mkdirs();
                                    }
                                    // Opening without append truncates the file, so it holds only
                                    // the latest full document; the finally block closes the
                                    // writer even when write throws.
                                    FileWriter fileWriter = new FileWriter(file, false);
                                    try {
                                        fileWriter.write(strJson);
                                    } finally {
                                        fileWriter.close();
                                    }
                                }
                            }
                        } catch (Exception unused3) {
                        }
                    }
                } catch (Throwable unused4) {
                }
            }
        }
    }
}
