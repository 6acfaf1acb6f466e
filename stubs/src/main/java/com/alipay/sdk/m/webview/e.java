// Stand-in for the Alipay SDK (not served here; payments are not rebuilt): a page that the SDK's
// TaskStack holds; OooO0OO closes it.
package com.alipay.sdk.m.webview;

public interface e {

    void OooO0OO();
}
