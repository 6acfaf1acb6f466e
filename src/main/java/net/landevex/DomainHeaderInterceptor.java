/*
 * Lets a request choose its host through a marker header. The header's first value and the request
 * go to the mapper, and a non-null HttpUrl it returns replaces the request URL, with the marker
 * header stripped. Without a mapper, marker, value or mapped URL, the original request proceeds
 * unchanged.
 */
package net.landevex;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import app.func.BiMapper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DomainHeaderInterceptor implements Interceptor {

    private BiMapper<String, Request, HttpUrl> domainMapper;

    public DomainHeaderInterceptor(BiMapper<String, Request, HttpUrl> domainMapper) {
        this.domainMapper = domainMapper;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String tag = "tg_net_domain_header_key";
        if (domainMapper != null) {
            // 获取当前的头域名
            Request.Builder request = originalRequest.newBuilder();
            List<String> headerValues = originalRequest.headers(tag);
            // Only the first value counts if the marker header occurs several times.
            if (!headerValues.isEmpty()) {
                // 移除域名Tag
                request.removeHeader(tag);

                // 得到域名Tag的值
                String headerValue = headerValues.get(0);
                if (!TextUtils.isEmpty(headerValue)) {
                    // 通过mapper获取当前域名对应的url
                    HttpUrl url = domainMapper.apply(headerValue, originalRequest);
                    if (url != null) {
                        request.url(url);
                        Request newRequest = request.build();
                        return chain.proceed(newRequest);
                    }
                }
            }
        }
        // On this path the marker header, if present, is still on the request, because the builder
        // that stripped it is discarded.
        return chain.proceed(originalRequest);
    }
}
