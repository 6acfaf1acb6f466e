/*
 * Times each call around chain.proceed. Unless the round trip lasted threshold nanoseconds or
 * more, it parses the response Date header and stores it as server time in RetrofitManager.
 */
package net.landevex;

import com.hv.overseas.hltv.util.DateUtils3;

import java.io.IOException;

import app.net.RetrofitManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ServerTimeInterceptor implements Interceptor {
    /**
     * Round-trip limit in nanoseconds; at Long.MAX_VALUE any shorter measured duration passes the
     * check, so nearly every call is synced.
     */
    long threshold = Long.MAX_VALUE;

    private void syncServerTime(long duration, Headers response) {
        if (response == null) {
            return;
        }
        if (duration >= threshold) {
            return;
        }
        String dateStr = response.get("Date");
        long serverTime = DateUtils3.parseHttpDate(dateStr);
        RetrofitManager.getInstance().setServerTime(serverTime);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long startTimestamp = System.nanoTime();
        Response response = chain.proceed(request);
        long endTimestamp = System.nanoTime();
        syncServerTime(endTimestamp - startTimestamp, response.headers());
        return response;
    }
}
