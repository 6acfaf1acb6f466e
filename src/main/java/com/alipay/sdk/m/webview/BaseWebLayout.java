/*
 * Abstract FrameLayout base for a web page hosted in an activity. It keeps the activity and a
 * version string, and leaves back-stack checks and reloading to subclasses.
 */
package com.alipay.sdk.m.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class BaseWebLayout extends FrameLayout {
    public Activity activity;
    public final String version;

    public BaseWebLayout(Activity activity, String str) {
        super(activity);
        this.activity = activity;
        this.version = str;
    }

    /**
     * A null view is ignored and any failure is swallowed; WebView.resumeTimers acts on the timers
     * of every WebView in the process, not just this one.
     */
    public static void resumeWebTimers(WebView webView) {
        if (webView != null) {
            try {
                webView.resumeTimers();
            } catch (Throwable unused) {
            }
        }
    }

    public abstract boolean hasBackStack();

    public boolean isVersionOne() {
        return "v1".equals(this.version);
    }

    public abstract void reload();

    /**
     * An empty cookie value skips everything. createInstance must run before the later
     * CookieSyncManager.getInstance call, which otherwise throws.
     */
    public void syncCookie(String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            CookieSyncManager.createInstance(this.activity.getApplicationContext()).sync();
            CookieManager.getInstance().setCookie(str, str2);
            CookieSyncManager.getInstance().sync();
        }
    }
}
