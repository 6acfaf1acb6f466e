/*
 * Builds the header map sent with API requests and a printable user-agent string. buildHeaders
 * combines fixed values with the app version, hardware fields, the stored token, the device uuid
 * and the language. Most device values pass through encodeHeaderValue and arrive percent-encoded.
 * getUserAgent supplies the User-Agent entry.
 */
package app.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.hv.overseas.hltv.util.AppUtils;
import app.util2.CommonUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.context.AppContext;
import app.session.SettingsPrefs;

public class RequestHeaders {
    /**
     * Empty or null input returns the fixed text id, and an encoding failure returns en. Otherwise
     * the value comes back UTF-8 percent-encoded; for example, a space becomes +.
     */
    private static String encodeHeaderValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "id";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
        }
        return "en";
    }

    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", getUserAgent(context));
        headers.put("Connection", "close");
        headers.put("generation", "com.hlove.asia");
        headers.put("appVersionCode", AppContext.getVersionCode() + "");
        headers.put("appVersionName", AppContext.getVersionName());
        headers.put("platform", "1");
        // Concatenating with an empty string turns a null address into the text null, so
        // encodeHeaderValue receives that text rather than an empty value.
        String ethernetMac = "" + CommonUtils.getLocalMacAddress();
        headers.put("hwEthMac", encodeHeaderValue(ethernetMac));
        String wifiMac = "" + CommonUtils.getWifiMacAddress(context);
        headers.put("hwWlanMac", encodeHeaderValue(wifiMac));
        headers.put("hwDevice", encodeHeaderValue(Build.DEVICE));
        headers.put("hwBrand", encodeHeaderValue(Build.BRAND));
        headers.put("hwModel", encodeHeaderValue(Build.MODEL));
        headers.put("hwHardware", encodeHeaderValue(Build.HARDWARE));
        String token = SettingsPrefs.getInstance().getToken();
        // The token is stored without encoding; if getToken returns null, the HashMap keeps the
        // null.
        headers.put("token", token);
        headers.put("deviceId", encodeHeaderValue(AppUtils.getDeviceUuid(context)));
        headers.put("hwUuid", encodeHeaderValue(AppUtils.getDeviceUuid(context)));
        headers.put("device-type", "2");
        headers.put("Accept-Language", encodeHeaderValue(AppUtils.getSupportedLanguage()));
        headers.toString();

        return headers;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String getUserAgent(Context context) {
        String userAgent = null;
        try {
            // Any Throwable from the WebView layer is swallowed, so a null result falls through to
            // the http.agent system property.
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
        }
        if (userAgent == null) {
            userAgent = System.getProperty("http.agent");
        }

        StringBuilder sb = new StringBuilder();
        if (userAgent != null) {
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c > 0x1F && c < 0x7F) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
        }
        return sb.toString();
    }
}
