package com.hv.overseas.hltv.util;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The device token ("ydtoken") that log-in, registration and the old-login report send. It is made
 * from the device's stable id; the anti-fraud service that issued it can't be had here.
 */
public class DeviceFingerprintUtils {
    private static Context context;

    public static String getToken() {
        return context == null ? "" : AppUtils.getDeviceUuid(context);
    }

    public static class TokenExceptionHandler {
        public static void init(Context appContext) {
            context = appContext;
        }

        /** Hands the token to the callback. */
        public static void requestToken(Function1<String, Unit> callback) {
            callback.invoke(getToken());
        }

        /** Hands the token to the callback, for the one-time old-login report. */
        public static void fetchToken(Function1<String, Unit> callback) {
            callback.invoke(getToken());
        }
    }
}
