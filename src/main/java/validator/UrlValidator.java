package validator;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Checks the url of a pasted "name,url" channel line: it must parse as an absolute URI with a
 * scheme (http, https, rtmp, rtsp, ...) and a host, as in "http://example.com/live.m3u8".
 */
public final class UrlValidator {

    private UrlValidator() {
    }

    public static boolean isValidUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            URI uri = new URI(url);
            return uri.getScheme() != null && uri.getHost() != null && !uri.getHost().isEmpty();
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
