/*
 * Adds app-wide request headers to every call that does not look like an image download.
 * isImageUrl classifies each URL by file extension substrings. Non-image requests get every header
 * from RequestHeaders.buildHeaders set on them before proceeding.
 */
package net.landevex;

import com.hv.overseas.hltv.util.TelneRiaLogger;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import app.context.AppContext;
import app.net.RequestHeaders;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ImageResponseInterceptor implements Interceptor {
    private final static String TAG = ImageResponseInterceptor.class.getSimpleName() + "_Tag";

    private boolean isImageUrl(HttpUrl url) {
        if (url != null) {
            String urlString = url.uri().toString();
            // This is a plain substring test over the whole URL, so a query such as ?f=a.png or an
            // extension like .tiff also counts as an image.
            if (urlString.contains(".jpg") || urlString.contains(".jpeg") || urlString.contains(".png")
                    || urlString.contains(".webp") || urlString.contains(".bmp") || urlString.contains(".tif")
                    || urlString.contains(".gif") || urlString.contains(".tga") || urlString.contains(".svg")
                    || urlString.contains(".apng") || urlString.contains(".avif") || urlString.contains(".pcd")
                    || urlString.contains(".cdr")) {
                TelneRiaLogger.logWithTag(TAG, "image request-------> " + urlString);
                return true;
            }
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Non-image requests get the common headers; "Vary" is dropped from their responses
        if (!isImageUrl(request.url())) {
            Request.Builder requestBuilder = request.newBuilder();
            Map<String, String> header = RequestHeaders.buildHeaders(AppContext.getContext());
            if (header.size() > 0) {
                Set<String> keys = header.keySet();
                for (String headerKey : keys) {
                    // header() replaces any existing value under the same name; concatenating with
                    // an empty string turns a null map value into the text null.
                    requestBuilder.header(headerKey, header.get(headerKey) + "");
                }
            }
            return chain.proceed(requestBuilder.build()).newBuilder().removeHeader("Vary").build();
        }
        // Image requests keep their own headers, and their responses keep the Vary header.
        return chain.proceed(request);
    }
}
