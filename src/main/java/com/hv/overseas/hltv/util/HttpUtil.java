package com.hv.overseas.hltv.util;

import com.github.kevinsawicki.http.HttpRequest;

/** Plain blocking HTTP calls, made off the main thread by their callers. */
public class HttpUtil {
    /** The body of a GET, or null when the request fails. */
    public static String get(String url) {
        try {
            return HttpRequest.get(url).connectTimeout(8000).readTimeout(8000).body();
        } catch (HttpRequest.HttpRequestException e) {
            return null;
        }
    }
}
