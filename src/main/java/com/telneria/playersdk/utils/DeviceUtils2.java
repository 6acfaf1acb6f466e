/*
 * Builds a device identifier by reading the system ANDROID_ID and hashing it with MD5 into
 * lowercase hex. It also checks whether a URL answers over HTTP within fixed timeouts.
 * getDeviceUuid depends on getAndroidId and md5, and any exception along that path gives "" rather
 * than a thrown error.
 */
package com.telneria.playersdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceUtils2 {
    @SuppressLint("HardwareIds")
    public static String getAndroidId(@NonNull Context context) {
        // This fixed default is returned when the setting is empty or reading it throws, so the
        // result is never null or empty.
        String a = "123a";
        try {
            if (!TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))) {
                a = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception ignored) {
        }
        return a;
    }

    public static String getDeviceUuid(@NonNull Context context) {
        try {
            String deviceId = "";

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroidId(context);
            }

            Logger.debugLog("通过接口生成设备UUID:" + deviceId);

            // md5 throws on null input, and the surrounding catch turns that into "".
            if (!TextUtils.isEmpty(deviceId)) deviceId = md5(deviceId);

            Logger.debugLog("通过md5生成设备md5_UUID:" + deviceId);

            return deviceId;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Redirects are always followed, whatever enableRedirect says; the flag only narrows which
     * final codes count as valid.
     */
    public static boolean checkUrlValid(@NonNull String rawUrl, boolean enableRedirect) {
        boolean isValid = false;
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(rawUrl).openConnection();
            con.setUseCaches(false);
            con.setInstanceFollowRedirects(true);
            // Connecting and reading each get 4000 ms before a timeout exception, which is caught
            // and gives false.
            con.setConnectTimeout(4000); //连接超时 单位毫秒
            con.setReadTimeout(4000);
            try {
                con.connect();
                int resCode = con.getResponseCode();
                Logger.debugLog("检测是否有效:responseCode=" + resCode + "url:" + rawUrl);
                // With enableRedirect true only 200 passes. With false, any code from 200 to 399
                // passes, so a 204 is valid only when the flag is false.
                if ((resCode == HttpURLConnection.HTTP_OK && enableRedirect)
                        || ((resCode >= HttpURLConnection.HTTP_OK && resCode < 400) && !enableRedirect)) {
                    isValid = true;
                } else {
                    isValid = false;
                }
            } catch (Exception e) {
                isValid = false;
                Logger.logThrowable(e);
            }
        } catch (Exception e) {
            isValid = false;
            Logger.logThrowable(e);
        } finally {
            // Runs on every path, so the connection is released even after a timeout or a bad URL.
            if (con != null) con.disconnect();
        }

        return isValid;
    }


    public static String md5(String str) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        byte[] messageDigest;
        try {
            messageDigest = md.digest(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
        for (int i = 0; i < messageDigest.length; i++) {
            // Masking turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints as
            // "ff".
            int value = messageDigest[i] & 0xFF;
            // Values below 16 need a leading zero: 10 prints "a" and becomes "0a". Each byte then
            // gives two characters, and the 16-byte MD5 digest gives 32.
            if (value < 16) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(value));
        }

        return hexString.toString();
    }

}
