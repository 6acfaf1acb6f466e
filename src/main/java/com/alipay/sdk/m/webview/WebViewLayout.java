/*
 * Builds a vertical layout in three rows: an optional toolbar with back button, divider, title and
 * refresh button, then a 2-dp progress bar, then a WebView that fills the rest. The constructor
 * creates them in that order. Toolbar clicks go to a ToolbarListener. Page events go to a
 * WebClientListener and browser-chrome events go to a WebChromeListener, set through
 * setWebClientProxy and setChromeProxy. A listener returning true consumes the event; false lets
 * the platform default run. The progress bar and title are updated only while a chrome proxy is
 * installed, and destroyWebView tears down the WebView and clears both clients.
 */
package com.alipay.sdk.m.webview;

import pay.PayContext;

import app.util.DrawableUtil;
import app.util.UserAgentProvider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Method;

public class WebViewLayout extends LinearLayout {
    /**
     * Static and bound to the main looper, so every instance shares one handler for the delayed
     * re-enable of toolbar buttons.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public ImageView backButton;
    public WebChromeListener chromeProxy;
    /**
     * With no event proxy set, clicks do nothing and the button stays enabled. Otherwise the
     * clicked view is disabled, re-enabled 256 ms later to absorb rapid repeat taps, and
     * dispatched by identity to the back or refresh callback.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(final View view) {
            ToolbarListener toolbarListener = WebViewLayout.this.eventProxy;
            if (toolbarListener != null) {
                view.setEnabled(false);
                WebViewLayout.mainHandler.postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        view.setEnabled(true);
                    }
                }, 256L);
                if (view == WebViewLayout.this.backButton) {
                    toolbarListener.onBackClick(WebViewLayout.this);
                } else if (view == WebViewLayout.this.refreshButton) {
                    toolbarListener.onRefreshClick(WebViewLayout.this);
                }
            }
        }
    };
    public final PayContext config;
    /**
     * Screen density used by toPx; for example, at 3.0 the 48-dp toolbar is 144 px tall.
     */
    public final float density;
    public ToolbarListener eventProxy;
    public ProgressBar progressbar;
    public final ViewOptions options;
    public WebView webView;
    public WebClientListener webClientProxy;
    public TextView title;
    public ImageView refreshButton;

    /**
     * showToolbar decides whether the toolbar row is shown at all; showProgress decides whether
     * onProgressChanged shows the bar or hides it with GONE.
     */
    public static final class ViewOptions {
        public boolean showProgress;
        public boolean showToolbar;

        public ViewOptions(boolean z, boolean z2) {
            this.showToolbar = z;
            this.showProgress = z2;
        }
    }

    /**
     * Each method returns true to consume the event; false lets the WebViewClient default run, and
     * for URLs the default's answer is used.
     */
    public interface WebClientListener {
        boolean interceptError(WebViewLayout webViewLayout, int i, String str, String str2);

        boolean interceptPageFinished(WebViewLayout webViewLayout, String str);

        boolean interceptPageStarted(WebViewLayout webViewLayout, String str);

        boolean interceptSslError(WebViewLayout webViewLayout, SslErrorHandler sslErrorHandler, SslError sslError);

        boolean interceptUrl(WebViewLayout webViewLayout, String str);
    }

    public interface ToolbarListener {
        void onBackClick(WebViewLayout webViewLayout);

        void onRefreshClick(WebViewLayout webViewLayout);
    }

    /**
     * The return value of interceptJsPrompt is passed straight back as the onJsPrompt result.
     */
    public interface WebChromeListener {
        boolean interceptJsPrompt(WebViewLayout webViewLayout, String str, String str2, String str3, JsPromptResult jsPromptResult);

        void onTitleReceived(WebViewLayout webViewLayout, String str);
    }

    public WebViewLayout(Context context, PayContext payContext, ViewOptions viewOptions) {
        this(context, null, payContext, viewOptions);
    }

    /**
     * Builds a horizontal row with vertically centred children. The row is GONE (8) rather than
     * VISIBLE (0) when showToolbar is false, so it takes no space. Both icons are decoded from
     * embedded image data by DrawableUtil.
     */
    private void buildTitleBar(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(-218103809);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setVisibility(this.options.showToolbar ? 0 : 8);
        ImageView imageView = new ImageView(context);
        this.backButton = imageView;
        imageView.setOnClickListener(this.clickListener);
        this.backButton.setScaleType(ImageView.ScaleType.CENTER);
        this.backButton.setImageDrawable(DrawableUtil.loadDrawable("iVBORw0KGgoAAAANSUhEUgAAAEgAAABIBAMAAACnw650AAAAFVBMVEUAAAARjusRkOkQjuoRkeoRj+oQjunya570AAAABnRSTlMAinWeSkk7CjRNAAAAZElEQVRIx+3MOw6AIBQF0YsrMDGx1obaLeGH/S9BQgkJ82rypp4ceTN1ilvyKizmZIAyU7FML0JVYig55BBAfQ2EU4V4CpZJ+2AiSj11C6rUoTannBpRn4W6xNQjLBSI2+TN0w/+3HT2wPClrQAAAABJRU5ErkJggg==", context));
        this.backButton.setPadding(toPx(12), 0, toPx(12), 0);
        linearLayout.addView(this.backButton, new LinearLayout.LayoutParams(-2, -2));
        View view = new View(context);
        view.setBackgroundColor(-2500135);
        // A 1 by 25 dp vertical divider between the back button and the title.
        linearLayout.addView(view, new LinearLayout.LayoutParams(toPx(1), toPx(25)));
        TextView textView = new TextView(context);
        this.title = textView;
        textView.setTextColor(-15658735);
        this.title.setTextSize(17.0f);
        this.title.setMaxLines(1);
        this.title.setEllipsize(TextUtils.TruncateAt.END);
        // Full width with weight 1 makes the title take all the space left between the divider and
        // the refresh button, pushing refresh to the right end.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(toPx(17), 0, 0, 0);
        layoutParams.weight = 1.0f;
        linearLayout.addView(this.title, layoutParams);
        ImageView imageView2 = new ImageView(context);
        this.refreshButton = imageView2;
        imageView2.setOnClickListener(this.clickListener);
        this.refreshButton.setScaleType(ImageView.ScaleType.CENTER);
        this.refreshButton.setImageDrawable(DrawableUtil.loadDrawable("iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAMAAABiM0N1AAAAmVBMVEUAAAARj+oQjuoRkOsVk/AQj+oRjuoQj+oSkO3///8Rj+kRj+oQkOsTk+whm/8Qj+oRj+oQj+oSkus2p/8QjuoQj+oQj+oQj+oQj+oRj+oTkuwRj+oQj+oRj+oRj+oSkOsSkO0ZlfMbk+8XnPgQj+oRj+oQj+oRj+sSj+sRkOoSkescqv8Rj+oQj+oSj+sXku4Rj+kQjuoQjumXGBCVAAAAMnRSTlMAxPtPF8ry7CoB9npbGwe6lm0wBODazb1+aSejm5GEYjcTDwvls6uJc0g/CdWfRCF20AXrk5QAAAJqSURBVFjD7ZfXmpswEIUFphmDCxi3talurGvm/R8uYSDe5FNBwlzsxf6XmvFBmiaZ/PCdWDk9CWn61OhHCMAaXfoRAth7wx6EkMXnWyrho4yg4bDpquI8Jy78Q7eoj9cmUFijsaLM0JsD9CD0uQAa9aNdPuCFvbA7B9t/Becap8Pu6Q/2jcyH81VHc/WCHDQZXwbvtUhQ61iDlqadncU6Rp31yGkZIzOAu7AjtPpYGREzq/pY5DRFHS1siyO6HfkOKTrMjdb2qevV4zosK7MbkFY2LmYk55hL6juCIFWMOI2KGzblmho3b18EIbxL1hs6r5m2Q2WaEElwS3NW4xh6ZZJuzTtUsBKT4G0h35s4y1mNgkNoS6TZ8SKBXTZQGBNYdPTozXGYKoyLAmOasttjThT4xT6Ch+2qIjRhV9Ja3NC87Kyo5We1vCNEMW1T+j1VLZ9UhE54Q1DL52r5piJ0YxdegvWlHOwTu76uKkJX+MOTHno4YFSEbHYdhViojsLrCTg/MKnhKWaEYzvkZFM8aOkPH7iTSvoFZKD7jGEJbarkRaxQyOeWvGVIbsji152jK7TbDgRzcIuz7SGj89BFU8d30TqWeDtrILxyTkD1IXfvmHseuU3lVHDz607bw0f3xDqejm5ncd0j8VDwfoibRy8RcgTkWHBvocbDbMlJsQAkGnAOHwGy90kLmQY1Wkob07/GaCNRIzdoWK7/+6y/XkLDJCcynOGFuUrKIMuCMonNr9VpSOQoIxBgJ0SacGbzZNy4ICrkscvU2fpElYz+U3sd+aQThjfVmjNa5i15kLcojM3Gz8kP34jf4VaV3X55gNEAAAAASUVORK5CYII=", context));
        this.refreshButton.setPadding(toPx(12), 0, toPx(12), 0);
        linearLayout.addView(this.refreshButton, new LinearLayout.LayoutParams(-2, -2));
        // The row is full width and fixed at 48 dp tall.
        addView(linearLayout, new LinearLayout.LayoutParams(-1, toPx(48)));
    }

    private void initProgressBar(Context context) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.style.Widget_ProgressBar_Horizontal);
        this.progressbar = progressBar;
        progressBar.setProgressDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));
        // A maximum of 100 matches the 0 to 100 values that onProgressChanged delivers.
        this.progressbar.setMax(100);
        this.progressbar.setBackgroundColor(-218103809);
        addView(this.progressbar, new LinearLayout.LayoutParams(-1, toPx(2)));
    }

    /**
     * Enables JavaScript, DOM storage, multiple windows and a 5 MB (5 × 1024 × 1024 byte) app
     * cache in the app's cache directory. Disables file and content access and password saving.
     * Cache mode 1 is LOAD_CACHE_ELSE_NETWORK, which prefers cached content even when it is stale.
     */
    private void initWebView(Context context) {
        WebView webView = new WebView(context);
        this.webView = webView;
        webView.setVerticalScrollbarOverlay(true);
        appendUserAgent(this.webView, context);
        WebSettings settings = this.webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheMaxSize(5242880L);
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(1);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(false);
        this.webView.setVerticalScrollbarOverlay(true);
        // Hands downloads to the system as a VIEW intent on the URL; the other arguments are
        // ignored. Flag 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the context need not
        // be an Activity, and a missing handler or bad URI is swallowed.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override // android.webkit.DownloadListener
            public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
                try {
                    Uri uri = Uri.parse(str);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setFlags(268435456);
                    context.startActivity(intent);
                } catch (Throwable unused) {
                }
            }
        });
        // Removes three JavaScript interfaces by name. If the direct call throws, the same removal
        // is retried through reflection, and failures there are ignored.
        try {
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            // Fall back to a reflective call when the direct call fails
            try {
                Method method = this.webView.getClass().getMethod("removeJavascriptInterface");
                if (method != null) {
                    method.invoke(this.webView, "searchBoxJavaBridge_");
                    method.invoke(this.webView, "accessibility");
                    method.invoke(this.webView, "accessibilityTraversal");
                }
            } catch (Throwable unused) {
            }
        }
        // Timers are process-wide, so resuming them here keeps page timers running even if another
        // WebView had paused them.
        BaseWebLayout.resumeWebTimers(this.webView);
        // Added last with MATCH_PARENT in both directions, so it fills the space below the toolbar
        // and progress bar.
        addView(this.webView, new LinearLayout.LayoutParams(-1, -1));
    }

    /**
     * The result is truncated, not rounded. Example: at density 2.75, toPx(12) gives 33 and
     * toPx(1) gives 2.
     */
    private int toPx(int i) {
        return (int) (i * this.density);
    }

    /**
     * Appends the suffix to the current user agent, so calling this twice on the same view appends
     * it twice; initWebView calls it once.
     */
    public void appendUserAgent(WebView webView, Context context) {
        String userAgentString = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgentString + UserAgentProvider.getUserAgentSuffix(context));
    }

    /**
     * Detaches children and clears both clients before destroy, so no late callbacks reach the
     * listeners; the webView field still points at the destroyed view afterwards.
     */
    public void destroyWebView() {
        removeAllViews();
        this.webView.removeAllViews();
        this.webView.setWebViewClient(null);
        this.webView.setWebChromeClient(null);
        this.webView.destroy();
    }

    public ImageView getBackButton() {
        return this.backButton;
    }

    public ProgressBar getProgressbar() {
        return this.progressbar;
    }

    public ImageView getRefreshButton() {
        return this.refreshButton;
    }

    public TextView getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.webView.getUrl();
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * Timers are resumed after every load so the new page's JavaScript timers run.
     */
    public void loadPage(String str) {
        this.webView.loadUrl(str);
        BaseWebLayout.resumeWebTimers(this.webView);
    }

    public void postPage(String str, byte[] bArr) {
        this.webView.postUrl(str, bArr);
    }

    /**
     * Passing null removes the chrome client, so progress and title updates stop. The callbacks
     * read the chromeProxy field on each event, so the latest listener is the one used.
     */
    public void setChromeProxy(WebChromeListener webChromeListener) {
        this.chromeProxy = webChromeListener;
        WebView webView = this.webView;
        WebChromeClient webChromeClient = null;
        if (webChromeListener != null) {
            webChromeClient = new WebChromeClient() {
                @Override // android.webkit.WebChromeClient
                public boolean onJsPrompt(WebView webView2, String str, String str2, String str3, JsPromptResult jsPromptResult) {
                    return WebViewLayout.this.chromeProxy.interceptJsPrompt(WebViewLayout.this, str, str2, str3, jsPromptResult);
                }

                @Override // android.webkit.WebChromeClient
                public void onProgressChanged(WebView webView2, int i) {
                    // With showProgress, progress above 90 hides the bar as INVISIBLE (4), keeping
                    // its 2 dp, while lower values show it again and set it. Example: 45 shows the
                    // bar at 45, and 95 hides it. Without showProgress the bar is GONE (8).
                    if (WebViewLayout.this.options.showProgress) {
                        if (i > 90) {
                            WebViewLayout.this.progressbar.setVisibility(4);
                            return;
                        }
                        if (WebViewLayout.this.progressbar.getVisibility() == 4) {
                            WebViewLayout.this.progressbar.setVisibility(0);
                        }
                        WebViewLayout.this.progressbar.setProgress(i);
                        return;
                    }
                    WebViewLayout.this.progressbar.setVisibility(8);
                }

                @Override // android.webkit.WebChromeClient
                public void onReceivedTitle(WebView webView2, String str) {
                    WebViewLayout.this.chromeProxy.onTitleReceived(WebViewLayout.this, str);
                }
            };
        }
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Passing null installs no client at all, so every page event gets the WebView's built-in
     * handling.
     */
    public void setWebClientProxy(WebClientListener webClientListener) {
        this.webClientProxy = webClientListener;
        WebView webView = this.webView;
        WebViewClient webViewClient = null;
        if (webClientListener != null) {
            webViewClient = new WebViewClient() {
                @Override // android.webkit.WebViewClient
                public boolean shouldOverrideUrlLoading(WebView webView2, String str) {
                    // The URL is overridden when the listener claims it; otherwise the base class
                    // decides.
                    return WebViewLayout.this.webClientProxy.interceptUrl(WebViewLayout.this, str) || super.shouldOverrideUrlLoading(webView2, str);
                }

                @Override // android.webkit.WebViewClient
                public void onReceivedSslError(WebView webView2, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // When the listener returns true it owns the handler's proceed-or-cancel
                    // decision; otherwise the default cancels the load.
                    if (WebViewLayout.this.webClientProxy.interceptSslError(WebViewLayout.this, sslErrorHandler, sslError)) {
                        return;
                    }
                    super.onReceivedSslError(webView2, sslErrorHandler, sslError);
                }

                @Override // android.webkit.WebViewClient
                public void onPageStarted(WebView webView2, String str, Bitmap bitmap) {
                    if (WebViewLayout.this.webClientProxy.interceptPageStarted(WebViewLayout.this, str)) {
                        return;
                    }
                    super.onPageStarted(webView2, str, bitmap);
                }

                @Override // android.webkit.WebViewClient
                public void onPageFinished(WebView webView2, String str) {
                    if (WebViewLayout.this.webClientProxy.interceptPageFinished(WebViewLayout.this, str)) {
                        return;
                    }
                    super.onPageFinished(webView2, str);
                }

                @Override // android.webkit.WebViewClient
                public void onReceivedError(WebView webView2, int i, String str, String str2) {
                    if (WebViewLayout.this.webClientProxy.interceptError(WebViewLayout.this, i, str, str2)) {
                        return;
                    }
                    super.onReceivedError(webView2, i, str, str2);
                }
            };
        }
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Read on every click, so the listener can be swapped at any time; null turns the toolbar
     * buttons into no-ops.
     */
    public void setWebEventProxy(ToolbarListener toolbarListener) {
        this.eventProxy = toolbarListener;
    }

    /**
     * Options and density are assigned before the build methods run because they read both. A null
     * options object means no toolbar and, once a chrome proxy is set, a GONE progress bar.
     * Orientation 1 stacks the rows vertically.
     */
    public WebViewLayout(Context context, AttributeSet attributeSet, PayContext payContext, ViewOptions viewOptions) {
        super(context, attributeSet);
        viewOptions = viewOptions == null ? new ViewOptions(false, false) : viewOptions;
        this.options = viewOptions;
        this.config = payContext;
        this.density = context.getResources().getDisplayMetrics().density;
        setOrientation(1);
        buildTitleBar(context);
        initProgressBar(context);
        initWebView(context);
    }
}
