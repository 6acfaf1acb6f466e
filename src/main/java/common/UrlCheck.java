package common;

import android.text.TextUtils;

/**
 * Screens out play requests with no address: null, empty or only blanks.
 */
public class UrlCheck {
    public static boolean isInvalid(String url) {
        return url == null || TextUtils.isEmpty(url.trim());
    }
}
