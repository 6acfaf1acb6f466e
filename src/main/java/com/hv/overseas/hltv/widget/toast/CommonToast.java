/*
 * Shows a short toast from any thread by posting it to the main looper, doing nothing for empty
 * text or a missing app context.
 */
package com.hv.overseas.hltv.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hv.overseas.hltv.util.AppContextHolder;

/** Short messages to the user, from any thread. */
public class CommonToast {
    public static void showToast(String message) {
        if (TextUtils.isEmpty(message) || AppContextHolder.getAppContext() == null) {
            return;
        }
        // Posting lets background threads call this, since the Toast is made on the main thread.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(AppContextHolder.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
