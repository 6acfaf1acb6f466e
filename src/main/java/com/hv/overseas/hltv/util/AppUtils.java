/*
 * Static helpers that keep no state of their own: device and package facts, the app language, an
 * install id kept in preferences, reading text from assets, input checks and AES encryption of
 * text. Each method that takes a Context uses it directly. getSupportedLanguage alone reads
 * AppContextHolder, so it returns the device language until that holder is set.
 */
package com.hv.overseas.hltv.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import language.LanguageHelper;

/** Device, app and text helpers shared by the screens. */
public class AppUtils {
    /**
     * Opened by openTelegramChannel as a view intent.
     */
    private static final String TELEGRAM_CHANNEL = "https://t.me/+ExampleInvite";

    /** Self-built channel sources have ids that start with 8. */
    public static boolean startsWithEight(String id) {
        // Only the first character is tested: "80" and "8abc" pass, while null and "" fail.
        return id != null && id.startsWith("8");
    }

    /** The language the app shows: the one picked in LanguageActivity, else the device's. */
    public static String getSupportedLanguage() {
        Context context = AppContextHolder.getAppContext();
        String language = context == null ? null : LanguageHelper.getLanguage(context);
        // With no context or no picked language, the device locale's language code is returned
        // instead, for example "en".
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static String getDeviceUuid(Context context) {
        // The first call creates a random UUID and writes it with apply, which saves it
        // asynchronously; later calls return that same id until the app's data is cleared.
        SharedPreferences prefs = context.getSharedPreferences("device.prefs", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes "" so callers can use the value without a null check.
        return id == null ? "" : id;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any failure gives 0, so 0 means the version could not be read.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Applies the picked language to the application's resources. */
    public static void initLocale(Context context) {
        String language = LanguageHelper.getLanguage(context);
        if (TextUtils.isEmpty(language)) {
            // With no picked language, the resources keep the device configuration.
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language));
        // The picked code is set as the locale on the resources' current configuration, which is
        // then applied back to the same resources.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String readAssetText(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two reads still decodes correctly.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public static List<String> getInstalledPackageNames(Context context) {
        List<String> names = new ArrayList<>();
        // On newer Android the list holds only the packages this app is allowed to see.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static void openTelegramChannel(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TELEGRAM_CHANNEL));
        // Needed when the context is not an activity, for example the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // When no app can open the link, the failure is only logged.
            e.printStackTrace();
        }
    }

    public static boolean isTopActivity(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is examined, and className must be the fully qualified name
        // that getClassName reports.
        List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    public static boolean isEmail(String text) {
        // The whole text must match the platform's email pattern, not just part of it.
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** At least 8 characters, with both letters and digits. */
    public static boolean isStrongPassword(String password) {
        // For example, "abcd1234" passes, "abcdefgh" fails for lack of a digit, and "ab1" fails
        // for length; only ASCII letters count as letters.
        return password != null && password.length() >= 8
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    /** AES (ECB, PKCS5 padding) with the key's UTF-8 bytes, as Base64 without line breaks. */
    public static String encryptAES(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 length must be 16, 24 or 32 bytes, or init throws. ECB takes no IV, so
        // the same text and key always give the same output.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
