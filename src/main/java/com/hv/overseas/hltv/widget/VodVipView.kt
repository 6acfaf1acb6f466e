/*
 * VIP banner on the video detail page, whose tips and button text follow login state and
 * VipStatusManager's expiry and current time, both in seconds. Tapping it opens the VIP offer when
 * logged in and the email login flow otherwise, with a page flag chosen by whether the host
 * VodActivity has video info. setTipsText lets callers replace the tips, but refreshView
 * overwrites them on its next call.
 */
package com.hv.overseas.hltv.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.ui.detail.VodActivity
import com.hv.overseas.hltv.util.DateUtils3
import com.hv.overseas.hltv.util.LogPageNavigator
import com.hv.overseas.hltv.util.XSpanUtils
import android.view.LayoutInflater
import kotlin.math.ceil
import app.session.SettingsPrefs
import app.vip.VipStatusManager

class VodVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private val tvTips by lazy {
        findViewById<TextView>(R.id.id_tv_tips)
    }
    private val tvOpenVip by lazy {
        findViewById<TextView>(R.id.id_tv_open_vip)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vod_vip, this, true)

        setOnClickListener {
            val vodActivity = context as? VodActivity
            val resource = vodActivity?.getVodInfo()
            val pageFlag = if (resource == null) {
                "我的页面&我的会员引导"
            } else {
                "点播&提示开通VIP"
            }
            if (SettingsPrefs.getInstance().isLoggedIn) {
                VipStatusManager.openResourceById(pageFlag, resource?.id.toString(), resource?.name)
            } else {
                LogPageNavigator.openInputEmail("点播", "收藏", context)
            }
        }
    }

    fun refreshView() {
        val vipMgr = VipStatusManager
        val expireTime = vipMgr.expireTime
        val timeDiff = vipMgr.currTime - expireTime
        // Expired or never bought: first set the login or open-VIP prompt, which stays when no
        // expiry is recorded or the lapse exceeds 365 days.
        if (timeDiff >= 0) {
            if (SettingsPrefs.getInstance().isLoggedIn) {
                tvTips.text = "立即开通VIP，解锁全部会员权益 >>"
                tvOpenVip.text = "开通VIP"
            } else {
                tvOpenVip.text = "登录"
                val spanColor1 = Color.parseColor("#7C3C19")
                val spanColor2 = Color.parseColor("#EA0000")
                tvTips.text = XSpanUtils(context).append("首次登录").setForegroundColor(spanColor1).append("免费领会员，").setForegroundColor(spanColor2).append("畅享最优线路体验").setForegroundColor(spanColor1).create()
            }
            if (expireTime <= 0) {
                return
            }
            // Days since expiry, rounded up with a floor of one; e.g. 90000 seconds gives 1.04,
            // shown as 2.
            var diffDays = timeDiff * 1f / DAYS
            if (diffDays > 365) {
                return
            }
            if (diffDays < 1) diffDays = 1f
            tvTips.text = "您的VIP权益已过期" + ceil(diffDays.toDouble()).toInt() + "天，续费尊享会员体验 >>"
        } else {
            tvOpenVip.text = "续费VIP"
            // 未到期
            val interval = -timeDiff
            // More than three days left (over 259200 seconds) shows the expiry date, which is
            // multiplied by 1000 before formatting.
            if (interval > 3 * DAYS) {
                tvTips.text = "您的VIP权益至${DateUtils3.formatDay(expireTime * 1000)}到期 >>"
            } else { // 剩余天数
                // Example: 3600 seconds left rounds up to 1 day.
                var diffDays = interval * 1f / DAYS
                if (diffDays <= 1) diffDays = 1f
                tvTips.text = "您的VIP权益还有" + ceil(diffDays.toDouble()).toInt() + "天到期，续费会员超低价 >>"
            }
        }
    }

    fun setTipsText(text: String?) {
        // Null or empty text is ignored so the current tips stay.
        if (text.isNullOrEmpty()) return
        tvTips.text = text
    }

    companion object {
        const val DAYS = 60 * 60 * 24 // 一天的秒数
    }
}
