package app.spider;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Picks the spider for a link. Links the player opens itself (http(s), rtmp, rtsp, files and
 * local paths) pass through unchanged; other schemes need a plugin, and no spider is returned.
 */
public class SpiderFactory {
    private static final Spider DIRECT = url -> url;

    public static Spider forUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("rtmp://")
                || lower.startsWith("rtsp://") || lower.startsWith("file://") || lower.startsWith("/")) {
            return DIRECT;
        }
        return null;
    }
}
