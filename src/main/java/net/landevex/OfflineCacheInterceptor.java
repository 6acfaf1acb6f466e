/*
 * Picks the cache policy for each request from connectivity. With no usable network, the request
 * is forced to the cache, which in OkHttp yields a 504 response when nothing is stored. Otherwise,
 * a request lacking a Cache-control header gets max-age=0, so a stored response must be
 * revalidated.
 */
package net.landevex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import app.context.AppContext;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一网络问题拦截器
 */
public class OfflineCacheInterceptor implements Interceptor {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == mgr) {
                return false;
            }
            NetworkInfo info = mgr.getActiveNetworkInfo();
            // True only when an active network exists and reports itself available; any exception
            // above also yields false.
            return !((info == null) || !info.isAvailable());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isNetworkAvailable(AppContext.getContext())) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        } else if (request.header("Cache-control") == null) {
            request = request
                    .newBuilder()
                    .header("Cache-control", "public, max-age=" + 0)
                    .build();
        }
        return chain.proceed(request);
    }
}
