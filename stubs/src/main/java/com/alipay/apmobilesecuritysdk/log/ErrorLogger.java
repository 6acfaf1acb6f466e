// Stand-in for the Alipay security SDK's error log (not served here): errors go to the device log.
package com.alipay.apmobilesecuritysdk.log;

import android.util.Log;

public class ErrorLogger {

    public static void log(Throwable error) {
        Log.w("ErrorLogger", error);
    }
}
