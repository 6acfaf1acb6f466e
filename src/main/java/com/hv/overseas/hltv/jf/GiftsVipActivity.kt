/*
 * Shows a points reward from intent extras: a congratulation line and a coloured line offering to
 * trade points for VIP days. It offers three actions: open JfActivity, close, or exchange.
 * Exchanging sends the stored id to jfApi on the IO dispatcher. On success with data, it refreshes
 * user info and shows a toast, then one second later notifies VIP listeners and finishes. Every
 * other outcome, including an exception, shows a message and finishes at once.
 */
package com.hv.overseas.hltv.jf

import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.util4.lazyNone
import app.vip.VipStatusManager
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.JfExchangeVipParam
import com.hv.overseas.hltv.net.kt.jfApi
import com.hv.overseas.hltv.net.kt.toBody
import com.hv.overseas.hltv.util.XSpanUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftsVipActivity : BaseNewActivity() {
    /**
     * Each extra is read lazily on first use, and a missing extra or null intent yields 0.
     */
    private val jfValue by lazyNone {
        intent?.getIntExtra("key_jf", 0) ?: 0
    }
    private val dayValue by lazyNone {
        intent?.getIntExtra("key_day", 0) ?: 0
    }
    private val exchangeJfValue by lazyNone {
        intent?.getIntExtra("key_exchange_jf", 0) ?: 0
    }
    private val keyId by lazyNone {
        intent?.getLongExtra("key_id", 0L) ?: 0L
    }
    /**
     * These lookups are lazy and the !! throws if the id is absent, so they are only valid once
     * the layout from getLayoutId is set.
     */
    private val congratsText by lazyNone {
        findViewById<TextView>(R.id.tv_congrats)!!
    }
    private val rightsText by lazyNone {
        findViewById<TextView>(R.id.tv_vip_rights)!!
    }
    private val exchangeButton by lazyNone {
        findViewById<ImageView>(R.id.iv_exchange)!!
    }
    private val finishButton by lazyNone {
        findViewById<ImageView>(R.id.iv_close)!!
    }
    private val vipButtonText by lazyNone {
        findViewById<TextView>(R.id.tv_vip)!!
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_gifts_layout
    }

    override fun initViews() {
        congratsText.text = "恭喜！获得${jfValue}积分"
        // Each append is coloured by the setForegroundColor that follows it. With exchangeJfValue
        // 100 and dayValue 7 this gives white "使用100积分兑换", yellow "7日VIP会员" and white "权益".
        rightsText.text = XSpanUtils(this)
            .append("使用${exchangeJfValue}积分兑换")
            .setForegroundColor(Color.WHITE)
            .append("${dayValue}日VIP会员")
            .setForegroundColor(Color.parseColor("#FFFD84"))
            .append("权益").setForegroundColor(Color.WHITE)
            .create()
        vipButtonText.setOnClickListener {
            // JfActivity receives fromDialog = true, and this screen then finishes so it does not
            // stay behind in the back stack.
            startActivity(Intent(this, JfActivity::class.java).apply {
                putExtra("fromDialog", true)
            })
            finish()
        }
        finishButton.setOnClickListener {
            finish()
        }
        exchangeButton.setOnClickListener {
            exchange()
        }
    }

    /**
     * lifecycleScope cancels the work when the activity is destroyed, and the response is handled
     * back on the main dispatcher after the IO call.
     */
    private fun exchange() = lifecycleScope.launch {
        val DEFAULT_ERROR_TEXT = "兑换失败，请重试"
        try {
            val response = withContext(Dispatchers.IO) {
                jfApi.exchangePoints(JfExchangeVipParam(keyId).toBody())
            }

            if (response.isSuccess()) {
                // A success with null data shows a message and finishes without refreshing VIP
                // state.
                if (response.responseData != null) {
                    VipStatusManager.refreshUserInfo()
                    CommonToast.showToast("兑换成功")
                    // A second coroutine waits 1000 ms, so the toast appears before listeners are
                    // notified and the screen closes.
                    lifecycleScope.launch {
                        delay(1000)
                        VipStatusManager.notifyListeners()
                        finish()
                    }
                } else {
                    CommonToast.showToast("data is null")
                    finish()
                }
            } else {
                CommonToast.showToast(response.responseMsg ?: DEFAULT_ERROR_TEXT)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A null exception message falls back to the default error text, as a null responseMsg
            // does above.
            CommonToast.showToast(e.message ?: DEFAULT_ERROR_TEXT)
            finish()
        }
    }
}
