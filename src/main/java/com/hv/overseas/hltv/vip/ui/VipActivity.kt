/*
 * Runs the VIP purchase screen: it shows the plans and the payment choices, creates an order, and
 * hands payment to the WeChat SDK, the Alipay SDK or a browser URL. onPayClick picks the route
 * from the selected payment position. Native payments end in recyclerPayResult, which polls the
 * order result, and checkVipStatus, which re-reads the user's expiry. A purchase counts as
 * successful only when the new expiry is later than the value captured in initViews. The flags
 * orderSuccess, paySuccess, payRunning and retryCount are shared between the order, polling and
 * resume paths, and trackQuit reports them when the screen is destroyed.
 */
package com.hv.overseas.hltv.vip.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.AppPlayVipData
import com.hv.overseas.hltv.model.bean.PayRecyclerParam
import com.hv.overseas.hltv.model.bean.PayResult
import com.hv.overseas.hltv.model.bean.UserInfo
import com.hv.overseas.hltv.model.bean.VipGoodsData
import com.hv.overseas.hltv.model.bean.VipPaypalQrCodeParam
import com.hv.overseas.hltv.model.bean.VipPlayParam
import com.hv.overseas.hltv.model.bean.VipQrCodeParam
import com.hv.overseas.hltv.model.bean.WxApiData
import com.hv.overseas.hltv.net.kt.newApi
import com.hv.overseas.hltv.net.kt.toBody
import com.hv.overseas.hltv.util.DateUtils3
import com.hv.overseas.hltv.util.LogPageNavigator
import com.hv.overseas.hltv.util.PayAppChecker
import com.hv.overseas.hltv.util.StatusBarUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import hashing.HashUtil
import app.session.SettingsPrefs
import app.util4.lazyNone
import app.api.ApiClient
import app.api.ResultCallback
import app.analytics.EventLogger
import app.vip.VipGoodsCache
import app.vip.VipStatusManager

class VipActivity : BaseNewActivity() {

    /**
     * Read lazily from the launching intent and sent only as analytics fields in trackQuit; a
     * missing extra becomes an empty string.
     */
    private val resourceName by lazyNone {
        intent?.getStringExtra("resource_name") ?: ""
    }
    private val resourceId by lazyNone {
        intent?.getStringExtra("resource_id") ?: ""
    }
    /**
     * Set in onPayClick from the adapter's current selection and read again by trackQuit, so it
     * stays null if the user never pressed pay.
     */
    private var selectedGoods: VipGoodsData? = null

    /**
     * orderSuccess and paySuccess are only reported by trackQuit; nothing else in this class reads
     * them.
     */
    private var orderSuccess = false
    private var paySuccess = false
    private var wxOrderId: String? = null
    /**
     * Set when pay is pressed while logged out; the next checkVipStatus success clears it and
     * skips the expiry comparison once.
     */
    private var payPending = false
    /**
     * True only after a WeChat request has been sent; the Alipay thread clears it. While it is
     * true, polling advances retryCount.
     */
    private var payRunning = false
    /**
     * Reset to 0 by payWithWeChat; onResume starts polling only while it is still 0, and polling
     * retries compare it against 10.
     */
    private var retryCount = 0

    // Selects the alternate endpoint for non-PayPal QR code orders
    var useCoolsOrder = false
        private set
    private var wxApi: IWXAPI? = null
    /**
     * Holds the latest polling coroutine so that each new call to recyclerPayResult can cancel the
     * previous one.
     */
    private var payPollJob: Job? = null
    /**
     * Lets onResume skip the resume that follows creation, so status checks happen only when the
     * user comes back to this screen.
     */
    private var firstResume = true
    private var orderId: String? = ""
    private var lastError: String? = ""
    /**
     * Expiry before any purchase, in the same units as VipStatusManager.expireTime; -1 means it
     * has not been captured yet, which blocks success detection.
     */
    private var pendingExpireTime = -1L

    private val ivClose by lazyNone { findViewById<ImageView>(R.id.iv_close)!! }
    private val goodsRecycler by lazyNone { findViewById<RecyclerView>(R.id.goods_recycler)!! }
    private val payTypeRecycler by lazyNone { findViewById<RecyclerView>(R.id.pay_type_recycler)!! }
    private val rightsRecycler by lazyNone { findViewById<RecyclerView>(R.id.rights_recycler)!! }
    private val tvTitle by lazyNone { findViewById<TextView>(R.id.tv_title)!! }
    private val tvPrice by lazyNone { findViewById<TextView>(R.id.tv_price)!! }
    private val ivVip by lazyNone { findViewById<ImageView>(R.id.iv_vip)!! }
    private val tvDesc by lazyNone { findViewById<TextView>(R.id.tv_desc)!! }
    private val tvRights by lazyNone { findViewById<TextView>(R.id.tv_rights_desc)!! }

    private val priceView: TextView get() = tvPrice
    private val descView: TextView get() = tvDesc
    private val rightsView: TextView get() = tvRights
    private val titleView: TextView get() = tvTitle
    private val closeButton: ImageView get() = ivClose

    private val goodsAdapter: VipGoodsAdapter = VipGoodsAdapter()
    private val payTypeAdapter: VipPayTypeAdapter = VipPayTypeAdapter()
    private val rightsAdapter: VipRightsAdapter = VipRightsAdapter()

    override fun getLayoutId(): Int = R.layout.activity_vip_new

    /**
     * Starts the plan load (from cache or network) and fills the payment-type and rights lists.
     */
    override fun initData() {
        loadGoods()
        payTypeAdapter.loadPayTypes()
        rightsAdapter.loadRights()
    }

    override fun initViews() {
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setLightStatusBar(this, false)

        closeButton.setOnClickListener { finish() }
        descView.text = SettingsPrefs.getInstance().getName()

        val vipManager = VipStatusManager
        if (vipManager.isVipActive()) {
            // A VIP user sees the expiry or days-left text from buildVipExpireText; everyone else
            // sees the fixed invitation text.
            rightsView.text = buildVipExpireText(vipManager.expireTime, vipManager.currTime)
        } else {
            rightsView.text = "开通会员获取更多权限"
        }

        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.HORIZONTAL
        goodsRecycler.layoutManager = manager
        goodsRecycler.adapter = goodsAdapter
        // Picking a plan only updates the price label; the plan actually charged is read again
        // from the adapter when pay is pressed.
        goodsAdapter.setItemListener(object : VipGoodsAdapter.OnItemClickListener {
            override fun onItemClick(item: VipGoodsData) {
                priceView.text = "$" + formatPrice(item.usdPrice) + "/" + item.unit
            }
        })

        payTypeRecycler.adapter = payTypeAdapter
        rightsRecycler.adapter = rightsAdapter

        // The title view acts as the pay button.
        titleView.setOnClickListener { onPayClick(it) }

        // Captured once at setup; checkVipStatus later treats any larger expiry as proof that this
        // purchase went through.
        pendingExpireTime = vipManager.expireTime
    }

    /**
     * A logged-out user is sent to email login and payPending is set. With no plan selected a
     * toast is shown and nothing else happens.
     */
    private fun onPayClick(view: View) {
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            payPending = true
            LogPageNavigator.openInputEmail("VIP", "开通按钮", this)
            return
        }

        selectedGoods = goodsAdapter.getSelectedItem()
        if (selectedGoods == null) {
            CommonToast.showToast("订单异常")
            return
        }

        payTypeAdapter.getSelectedPosition().toString()
        // Position 0 uses WeChat (type 3) and position 1 uses Alipay (type 4), but only when that
        // app is installed; otherwise, and for position 2, control falls through to the browser
        // order. Any other position does nothing.
        when (payTypeAdapter.getSelectedPosition()) {
            0 -> {
                if (PayAppChecker.isWeChatInstalled(this)) {
                    createAppPlayOrder(3, selectedGoods!!.pCode)
                    return
                }
            }
            1 -> {
                if (PayAppChecker.isAlipayInstalled(this)) {
                    createAppPlayOrder(4, selectedGoods!!.pCode)
                    return
                }
            }
            2 -> {}
            else -> return
        }
        createOrder(selectedGoods!!.pCode)
        return
    }

    /**
     * Waits one second, then creates a native-app order on a background dispatcher. Exceptions go
     * to InitAppPlayErrorHandler, which dismisses the loading dialog and shows the failure toast.
     */
    fun createAppPlayOrder(payType: Int, pCode: String) {
        if (pCode.isEmpty()) return
        showLoadingDialog("创建订单中")
        lifecycleScope.launch(InitAppPlayErrorHandler(this@VipActivity), block = {
            delay(1000L)
            val response = withContext(Dispatchers.Default) {
                val param = VipPlayParam(
                    payType, pCode, 1,
                    SettingsPrefs.getInstance().getId(),
                    "", ""
                )
                newApi.createPayOrder(param.toBody())
            }
            if (response.isSuccess()) {
                response.data?.let { data ->
                    orderSuccess = true
                    orderId = data.orderId
                    dismissLoading()
                    // Type 3 passes the whole order to WeChat; any other type passes paySign to
                    // Alipay as its order string.
                    if (payType == 3) payWithWeChat(data)
                    else payWithAlipay(data.paySign, data.orderId)
                } ?: run {
                    lastError = "orderInfo is null time=${System.currentTimeMillis()}"
                    orderSuccess = false
                    orderId = ""
                    onOrderCreateFailed()
                }
            } else {
                onOrderCreateFailed()
            }
        })
    }

    /**
     * Creates an order that is paid in the browser through openPayUrl; an empty or null plan code
     * returns before the loading dialog appears.
     */
    private fun createOrder(pCode: String?) {
        if (pCode.isNullOrEmpty()) return

        showLoadingDialog("创建订单中")
        lifecycleScope.launch(CreateOrderErrorHandler(this@VipActivity), block = {
            delay(1000L)
            val response = withContext(Dispatchers.Default) {
                // Position 2 is sent as method 5 and takes the third request path; positions 0 and
                // 1 are sent unchanged with an md5 signature of the plan code.
                val methodWay = payTypeAdapter.getSelectedPosition().let {
                    if (it == 2) 5 else it
                }
                when {
                    methodWay != 5 && useCoolsOrder -> {
                        val param = VipQrCodeParam(pCode, HashUtil.md5(pCode), methodWay)
                        newApi.createCoolsOrder(param.toBody())
                    }
                    methodWay != 5 -> {
                        val param = VipQrCodeParam(pCode, HashUtil.md5(pCode), methodWay)
                        newApi.createQrCodeOrder(param.toBody())
                    }
                    else -> {
                        // This path sends the user id instead of a signature, together with the
                        // fixed value 2.
                        val name = SettingsPrefs.getInstance().getId()
                        val param = VipPaypalQrCodeParam(pCode, 2, name)
                        newApi.choosePaypal(param.toBody())
                    }
                }
            }
            if (response.isSuccess()) {
                response.data?.let { data ->
                    orderSuccess = true
                    orderId = data.orderId
                    dismissLoading()
                    openPayUrl(data.url, data.orderId)
                } ?: run {
                    lastError = "orderInfo is null time=${System.currentTimeMillis()}"
                    orderSuccess = false
                    orderId = ""
                    onOrderCreateFailed()
                }
            } else {
                onOrderCreateFailed()
            }
        })
    }

    /**
     * Shared failure path for both order kinds and their exception handlers; it always dismisses
     * the loading dialog first.
     */
    private fun onOrderCreateFailed() {
        dismissLoading()
        CommonToast.showToast("创建订单失败，请重试")
    }

    /**
     * Waits 1.5 seconds so that the success toast can be seen, then finishes; because it uses
     * lifecycleScope, it is dropped if the activity is destroyed first.
     */
    private fun delayFinish() {
        lifecycleScope.launch {
            delay(1500L)
            finish()
        }
    }

    /**
     * Both the URL and the order number must be present, but only the URL is opened; the order
     * number is checked and not sent.
     */
    private fun openPayUrl(url: String?, orderNo: String?) {
        if (url.isNullOrEmpty()) {
            CommonToast.showToast("订单链接为空")
            return
        }
        if (orderNo.isNullOrEmpty()) {
            CommonToast.showToast("orderId为空")
            return
        }

        val payWayParam = "pay_way=${payTypeAdapter.getSelectedPosition()}&token=${SettingsPrefs.getInstance().getToken()}"
        val separator = if (url.contains("?")) "&" else "?"
        val fullUrl = "${url}${separator}${payWayParam}"

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "没有可用的浏览器应用", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Exception handler for createOrder; it relaunches on Main because handleException may run on
     * the failing coroutine's thread.
     */
    private class CreateOrderErrorHandler(private val activity: VipActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            throwable.printStackTrace()
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.onOrderCreateFailed()
            }
        }
    }

    /**
     * Same behaviour as CreateOrderErrorHandler, attached to createAppPlayOrder.
     */
    private class InitAppPlayErrorHandler(private val activity: VipActivity) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            throwable.printStackTrace()
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.onOrderCreateFailed()
            }
        }
    }

    /**
     * Builds the "vip_quit" analytics event from the selected plan, payment label, order and pay
     * flags, source extras and current VIP state.
     */
    private fun trackQuit(errMsg: String? = "") {
        // Positions with no explicit label, including 2, are reported as PayPal.
        val payType = when (payTypeAdapter.getSelectedPosition()) {
            0 -> "微信"
            1 -> "支付宝"
            4 -> "boost"
            5 -> "touchNGo"
            6 -> "grabPay"
            else -> "PayPal"
        }
        val params = HashMap<String, String>()
        params["package_type"] = selectedGoods?.pDesc ?: "未选择套餐下单"
        params["payment_type"] = payType
        params["order_status"] = if (orderSuccess) "成功" else "失败"
        params["pay_status"] = if (paySuccess) "成功" else "失败"
        params["sources_id"] = resourceId
        params["sources_name"] = resourceName
        params["order_id"] = orderId ?: ""
        params["error_msg"] = errMsg ?: ""
        params["user_type"] = VipStatusManager.isVipActive().toString()
        EventLogger.logEvent("vip_quit", params)
    }

    /**
     * The list from VipGoodsCache is shown directly when it has items, so only the first load on a
     * process hits the network.
     */
    private fun loadGoods() {
        val cached = VipGoodsCache.getVipGoods()
        if (cached.isNotEmpty()) {
            goodsAdapter.setNewData(cached)
            priceView.text = "$" + formatPrice(cached[0].usdPrice) + "/" + cached[0].unit
            return
        }

        // An exception or a non-success response only shows a toast, but an empty product list
        // finishes the screen, because there is nothing to buy.
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    newApi.getPayProducts()
                }
                var errorMsg: String? = null
                if (response.isSuccess()) {
                    response.responseData?.let { goodsBean ->
                        val products = goodsBean.products
                        if (products.isNullOrEmpty()) {
                            CommonToast.showToast("goods null")
                            finish()
                            return@launch
                        }
                        // Appends to the shared cached list itself, so later screens see these
                        // plans; the first plan sets the initial price.
                        VipGoodsCache.getVipGoods().addAll(goodsBean.products)
                        goodsAdapter.setNewData(VipGoodsCache.getVipGoods())
                        priceView.text = "$" + formatPrice(VipGoodsCache.getVipGoods()[0].usdPrice) +
                                "/" + VipGoodsCache.getVipGoods()[0].unit
                        return@launch
                    } ?: run {
                        errorMsg = "data is null"
                    }
                } else {
                    response.responseCode
                    errorMsg = response.responseMsg
                }
                CommonToast.showToast(errorMsg)
            } catch (e: Exception) {
                e.printStackTrace()
                CommonToast.showToast(e.message)
            }
        }
    }

    /**
     * Converts cents to dollars with one decimal in the default locale, for example 1999 → 19.99 →
     * "20.0" and 500 → "5.0".
     */
    private fun formatPrice(usdPrice: Int): String {
        return String.format("%.1f", (usdPrice * 1.0f / 100))
    }

    /**
     * Alipay's payV2 blocks, so it runs on a new thread and the result is handled on the UI
     * thread.
     */
    fun payWithAlipay(orderInfo: String, orderId: String?) {
        Thread {
            val task = PayTask(this@VipActivity)
            val result = task.payV2(orderInfo, true)
            // Cleared before the result is read, so polling started from here does not advance
            // retryCount.
            payRunning = false
            runOnUiThread {
                val resultStatus = result["resultStatus"]
                // Status "9000" or "8000" shows a toast and goes on to polling; "4000", "6001" and
                // "6002" show a toast and stop; any other status stops silently.
                when {
                    resultStatus.equals("9000") -> {
                        CommonToast.showToast("支付成功,请稍后正在刷新...")
                    }
                    resultStatus.equals("8000") -> {
                        CommonToast.showToast("请稍后 ，正在处理...")
                    }
                    resultStatus.equals("4000") -> {
                        CommonToast.showToast("支付失败，请联系客服确认订单是否正常")
                        return@runOnUiThread
                    }
                    resultStatus.equals("6001") -> {
                        CommonToast.showToast("取消支付")
                        return@runOnUiThread
                    }
                    resultStatus.equals("6002") -> {
                        CommonToast.showToast("网络出错，请检查网络是否正常或者联系客服")
                        return@runOnUiThread
                    }
                    else -> return@runOnUiThread
                }
                recyclerPayResult(orderId)
            }
        }.start()
    }

    /**
     * Waits three seconds, then asks the server for the order result, signed with the md5 of the
     * order id. "success" refreshes the user's VIP status.
     */
    private fun recyclerPayResult(orderId: String?) {
        if (orderId.isNullOrEmpty()) return

        // Cancelling first keeps at most one polling job referenced in payPollJob.
        payPollJob?.cancel()
        val errorHandler = RecyclerPayErrorHandler(this, orderId)
        val sign = HashUtil.md5(orderId)
        payPollJob = lifecycleScope.launch(errorHandler) {
            delay(3000L)
            val response = withContext(Dispatchers.IO) {
                newApi.getPayResult(PayRecyclerParam(orderId, sign).toBody())
            }
            // Any answer other than "success", and any failed request, calls this method again,
            // which schedules a new three-second wait; retryCount is advanced only while
            // payRunning is true.
            if (response.isSuccess() && response.data != null) {
                when ((response.data as PayResult).result) {
                    "success" -> checkVipStatus()
                    else -> {
                        if (payRunning && ++retryCount <= 10) {
                            recyclerPayResult(orderId)
                        }
                        recyclerPayResult(orderId)
                    }
                }
            } else if (payRunning) {
                if (++retryCount <= 10) {
                    recyclerPayResult(orderId)
                }
            } else {
                recyclerPayResult(orderId)
            }
        }
    }

    /**
     * Catches exceptions from a polling job and schedules polling again for the same order id,
     * following the same payRunning and retryCount rule as the non-success branch.
     */
    private class RecyclerPayErrorHandler(
        private val activity: VipActivity,
        private val orderId: String?
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            throwable.printStackTrace()
            if (activity.payRunning && ++activity.retryCount <= 10) {
                activity.recyclerPayResult(orderId)
            }
            activity.recyclerPayResult(orderId)
        }
    }

    /**
     * Does nothing when logged out. Otherwise it fetches the user info and writes the expiry, the
     * current time and the derived vip flag into VipStatusManager. A failed fetch changes nothing.
     */
    private fun checkVipStatus() {
        if (!SettingsPrefs.getInstance().isLoggedIn()) return

        ApiClient.getInstance().getUserInfo(object : ResultCallback<UserInfo?> {
            override fun onSuccess(info: UserInfo?) {
                if (info == null) return
                val expireTime = info.expireTime
                val currTime = info.currTime
                val vipManager = VipStatusManager
                vipManager.expireTime = info.expireTime
                vipManager.currTime = info.currTime
                // vip is true only when the server's expiry is later than the server's current
                // time, so the device clock is not used.
                vipManager.vip = expireTime > currTime

                // The first refresh after a login redirect only updates the status; it cannot mark
                // a payment as successful.
                if (payPending) {
                    payPending = false
                    return
                }

                // For example, with a captured value of 1000 and a new expiry of 2000, paySuccess
                // is set, a toast is shown and the screen closes after 1.5 seconds.
                if (pendingExpireTime != -1L && pendingExpireTime < vipManager.expireTime) {
                    paySuccess = true
                    CommonToast.showToast("支付成功")
                    delayFinish()
                }
            }

            override fun onFailure(code: Int, errMsg: String) {
            }
        })
    }

    /**
     * Both arguments are in seconds; diff is negative while the VIP period is still running.
     */
    fun buildVipExpireText(expireTime: Long, currentTime: Long): String {
        val diff = currentTime - expireTime
        val text = when {
            diff < 0 -> {
                val remaining = -diff
                // More than three days left (259200 s) shows the expiry date, passed to formatDay
                // in milliseconds.
                if (remaining > 259200L) {
                    "到期时间：" + DateUtils3.formatDay(expireTime * 1000) + " "
                } else {
                    // Three days or less shows whole days rounded up, at least 1: 100000 s → 1.16
                    // → 2 days, and 50000 s → 0.58 → 1 day.
                    val days = remaining * 1.0f / 86400
                    val ceilDays = if (days > 1) days else 1f
                    "您的VIP权益还剩" + Math.ceil(ceilDays.toDouble()).toInt() + "天>>"
                }
            }
            // An expired VIP has a positive past expiry; zero or less means the user never had
            // VIP.
            expireTime > 0L -> "您的VIP权益已过期>>"
            else -> "解锁全部会员权益>>"
        }
        return text
    }

    /**
     * Sends a PayReq built from the order's prepay fields to the WeChat SDK, then marks payment as
     * running so that onResume starts polling wxOrderId.
     */
    fun payWithWeChat(appPlayVipData: AppPlayVipData) {
        val wxAppPayInfo = appPlayVipData.wxAppPayInfo
        if (wxAppPayInfo == null) {
            CommonToast.showToast("无法获取支付信息")
            return
        }
        // When no WeChat app id is stored, one is fetched first and this method is called again
        // with the same order data.
        if (SettingsPrefs.getInstance().getWxAppId().isNullOrEmpty()) {
            fetchWxAppIdAndPay(appPlayVipData)
            return
        }
        // The order's app id must match the stored one; otherwise no request is sent and
        // payRunning stays unchanged.
        if (wxAppPayInfo.appId != SettingsPrefs.getInstance().getWxAppId()) {
            CommonToast.showToast("支付信息有误，请联系客服查询")
            return
        }
        // The API object is created once with the stored app id and reused, while registerApp runs
        // on every payment.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, SettingsPrefs.getInstance().getWxAppId(), false)
        }
        wxApi!!.registerApp(SettingsPrefs.getInstance().getWxAppId())

        val request = PayReq()
        request.appId = wxAppPayInfo.appId
        request.partnerId = wxAppPayInfo.partnerId
        request.prepayId = wxAppPayInfo.prepayId
        request.nonceStr = wxAppPayInfo.nonceStr
        request.timeStamp = wxAppPayInfo.timeStamp
        request.packageValue = wxAppPayInfo.payPackage
        request.sign = wxAppPayInfo.sign
        wxApi?.sendReq(request)
        payRunning = true
        wxOrderId = appPlayVipData.orderId
        retryCount = 0
    }

    /**
     * A failed request or an empty app id ends the flow silently; the loading dialog has already
     * been dismissed by then.
     */
    private fun fetchWxAppIdAndPay(appData: AppPlayVipData) {
        ApiClient.getInstance().getWxApi(object : ResultCallback<WxApiData?> {
            override fun onSuccess(data: WxApiData?) {
                if (data?.appId != null && data.appId.isNotEmpty()) {
                    SettingsPrefs.getInstance().setWxAppId(data.appId)
                    payWithWeChat(appData)
                }
            }

            override fun onFailure(code: Int, errMsg: String) {
            }
        })
    }

    /**
     * Reports the quit event and notifies VipStatusManager listeners on every destruction, whether
     * or not anything was bought.
     */
    override fun onDestroy() {
        super.onDestroy()
        trackQuit()
        VipStatusManager.notifyListeners()
    }

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
        } else {
            checkVipStatus()
            // After a WeChat payment, returning here begins polling only if no retry has happened
            // yet; later rounds run through recyclerPayResult itself.
            if (payRunning && retryCount == 0) {
                recyclerPayResult(wxOrderId)
            }
        }
    }

    companion object
}
