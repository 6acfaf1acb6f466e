/*
 * Shows a payment page in a WebView and, at the same time, polls a server for the payment outcome.
 * onCreate reads the "url" and "orderId" extras, configures the WebView, loads the url and starts
 * polling with the orderId. The poll is a chain of coroutines in lifecycleScope, held one at a
 * time in payJob. Each one waits three seconds and queries getPayResult, then either finishes the
 * activity on a "success" result or launches the next poll. Links with schemes other than http are
 * handed from the WebView to the system.
 */
package com.hv.overseas.hltv.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.model.bean.PayRecyclerParam
import com.hv.overseas.hltv.net.kt.newApi
import com.hv.overseas.hltv.net.kt.toBody
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import hashing.HashUtil

/**
 * H5支付页面
 */
class H5PayActivity : AppCompatActivity() {

    companion object

    /**
     * These are lazy lookups, so they only work after setContentView in onCreate, and the !!
     * throws if the layout lacks the id.
     */
    private val webView: WebView by lazy { findViewById<WebView>(R.id.webView)!! }
    private val backButton: ImageView by lazy { findViewById<ImageView>(R.id.backButton)!! }
    /**
     * Both stay empty when the launching intent omits the extra, and an empty orderId means no
     * polling starts.
     */
    private var url: String = ""
    private var orderId = ""

    /**
     * Receives exceptions that escape a poll coroutine and only prints them, so such a failure
     * ends that poll chain without crashing the app.
     */
    class PayExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }

    }

    /**
     * The single live poll coroutine, which each new poll cancels and replaces.
     */
    private var payJob: Job? = null

    /**
     * Takes a View so that ::onBackClicked fits the View.OnClickListener signature.
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(WebChromeClient())
        val webSettings: WebSettings = webView.settings
        // Enable local storage.
        webSettings.domStorageEnabled = true
        // Enable database access.
        webSettings.databaseEnabled = true
        // Disallow file scheme.
        webSettings.allowFileAccess = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        //支持Js
        webSettings.javaScriptEnabled = true
        //不支持文件
        webSettings.allowFileAccess = false
        //自适应屏幕
        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        //默认字符编码
        webSettings.defaultTextEncodingName = "utf-8"
        //以概览模式加载页面，缩放内容以适应屏幕宽度
        webSettings.loadWithOverviewMode = true
        //允许JS自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //是否可以定位
        webSettings.setGeolocationEnabled(true)
        //在默认UA后追加标识
        webSettings.userAgentString = (webSettings.userAgentString + " ulive")
        //调试
        WebView.setWebContentsDebuggingEnabled(false)
        // This later assignment replaces the value set above and is the one in effect, so http
        // content is blocked on https pages.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Support zoom.
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.textZoom = 100
        webSettings.defaultFontSize = 16

        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Returning true in every branch means the WebView never navigates by itself, and http
            // links are loaded explicitly instead.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url.isNullOrEmpty()) {
                    return true
                }
                // Any other scheme, such as "tel:", goes to the system via ACTION_VIEW. If no app
                // handles it, the exception is printed and the page stays as it is.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    webView.loadUrl(url)
                }
                return true
            }
        })
    }

    /**
     * 轮循支付回调地址
     */
    private fun recyclerPayResult(payUrl: String?) {
        if (payUrl.isNullOrEmpty()) {
            return
        }
        // 出现异常回调的处理
        val payExceptionHandler: PayExceptionHandler =
            PayExceptionHandler(CoroutineExceptionHandler)
        // The signature is computed once here and reused by every retry in this chain.
        val sign = HashUtil.sign(payUrl)
        // When called from inside a running poll, this cancels that same coroutine, which has no
        // suspension left, so it just ends while the new one takes over.
        payJob?.cancel()
        payJob = lifecycleScope.launch(payExceptionHandler) {
            // 等待3秒后查询支付结果
            delay(3000)
            val resp = try {
                withContext(Dispatchers.IO) {
                    newApi.getPayResult(PayRecyclerParam(payUrl, sign).toBody())
                }
            } catch (e: Exception) {
                // Rethrowing keeps a cancellation, from destroy or from a newer poll, from
                // counting as a failure and scheduling another poll.
                if (e is CancellationException) throw e
                e.printStackTrace()
                recyclerPayResult(payUrl)
                return@launch
            }
            // Any other outcome starts the next poll: a failed response, null data, or a result
            // other than "success".
            if (resp.isSuccess() && resp.data != null) {
                if ("success" == resp.data!!.result) {
                    this@H5PayActivity.finish()
                } else {
                    recyclerPayResult(payUrl)
                }
            } else {
                recyclerPayResult(payUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_pay)
        url = intent?.getStringExtra("url") ?: ""
        orderId = intent?.getStringExtra("orderId") ?: ""
        backButton.setOnClickListener(::onBackClicked)
        initWebView()
        webView.loadUrl(url)
        // Polling uses the orderId extra, not the page url.
        recyclerPayResult(orderId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears child views before destroy releases the WebView.
        webView.removeAllViews()
        webView.destroy()
    }

}
