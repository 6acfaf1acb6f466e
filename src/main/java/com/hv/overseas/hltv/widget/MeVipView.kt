/*
 * Vertical VIP status row for the me page. Tapping it opens the VIP offer through
 * VipStatusManager, tagged with a page flag that depends on whether the host is a VodActivity with
 * video info. refreshView writes the status text into the tips view, while refreshVipStatus builds
 * the same wording and returns it. Both take expiry and current time in seconds, and an expiry of
 * zero or less counts as never having had VIP.
 */
package com.hv.overseas.hltv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.model.bean.VodInfoData
import com.hv.overseas.hltv.ui.detail.VodActivity
import com.hv.overseas.hltv.util.DateUtils3
import kotlin.math.ceil
import app.vip.VipStatusManager

/**
 * 我的页面 VIP信息
 */
class MeVipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private val tvTips by lazy {
        findViewById<TextView>(R.id.id_tv_tips)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_me_vip, this, true)

        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener {
            // Any other host context, or missing info, gives a null resource, so the me-page flag
            // is used and the id passes as the string "null".
            val vodActivity = context as? VodActivity
            val resource: VodInfoData? = vodActivity?.getVodInfo()
            val pageFlag = if (resource == null) {
                "我的页面&我的会员引导"
            } else {
                "点播&提示开通VIP"
            }
            VipStatusManager.openResourceById(pageFlag, resource?.id.toString(), resource?.name)
        }
    }

    fun refreshView(expireTime: Long, currTime: Long) {
        val timeDiff = currTime - expireTime
        // Zero or negative difference means expired or never bought; the unlock prompt stays only
        // when expireTime is not positive.
        if (timeDiff >= 0) {
            tvTips.text = "解锁全部会员权益>>"
            if (expireTime <= 0) {
                return
            }
            tvTips.text = "您的VIP权益已过期>>"
        } else {
            val interval = -timeDiff
            if (interval > 3 * DAYS) {
                tvTips.text = "到期时间：${DateUtils3.formatDay(expireTime * 1000)}"
            } else { // 剩余天数
                // Example: 100000 seconds left is about 1.16 days, shown as 2; anything up to one
                // day shows as 1.
                var diffDays = interval * 1f / DAYS
                if (diffDays <= 1) diffDays = 1f
                tvTips.text = "您的VIP权益还剩" + ceil(diffDays.toDouble()).toInt() + "天>>"
            }
        }
    }

    fun refreshVipStatus(expireTime: Long, currTime: Long): String {
        val timeDiff = currTime - expireTime
        return if (timeDiff >= 0) {
            if (expireTime > 0) "您的VIP权益已过期>>"
            else "解锁全部会员权益>>"
        } else {
            val interval = -timeDiff
            if (interval > 3 * DAYS) {
                "到期时间：${DateUtils3.formatDay(expireTime * 1000)}"
            } else { // 剩余天数
                var diffDays = interval * 1f / DAYS
                if (diffDays <= 1) diffDays = 1f
                "您的VIP权益还剩" + ceil(diffDays.toDouble()).toInt() + "天>>"
            }
        }
    }

    companion object {
        const val DAYS = 60 * 60 * 24 // 一天的秒数
    }
}
