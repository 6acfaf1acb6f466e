package com.hv.overseas.hltv.util;

import android.util.Log;

/**
 * Reads bundled text assets with the application context.
 */
public class IoUtils {

    /** The asset's text as UTF-8, or "" when it can't be read. */
    public static String readAssetFile(String fileName) {
        try {
            return AppUtils.readAssetText(AppContextHolder.getAppContext(), fileName);
        } catch (Exception e) {
            Log.e("IoUtils", "readAssetFile " + fileName, e);
            return "";
        }
    }
}
