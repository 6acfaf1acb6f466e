/*
 * Transient banner over the VOD player that shows one line-switch message at a time. Each public
 * method picks the icon and text color through vipStyle or normalStyle and sets whether the action
 * button is visible. It then calls show, which restarts a five-second timer that hides the banner.
 * hide and onDetachedFromWindow cancel that pending timer.
 */
package com.hv.overseas.hltv.widget.vod

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util4.lazyNone
import app.util4.setVisibilityState
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.util.DensityUtil
import com.hv.overseas.hltv.widget.toast.CommonToast

class VodSwitchLineTips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvContent: TextView by lazyNone { findViewById(R.id.tv_content) }
    private val tipButton: TextView by lazyNone { findViewById(R.id.tip_button) }
    private val ivIcon: ImageView by lazyNone { findViewById(R.id.iv_icon) }

    private val vipTextColor = Color.parseColor("#68C97C")
    private val normalTextColor = Color.parseColor("#CDCDCD")

    init {
        LayoutInflater.from(context).inflate(R.layout.vod_tips_switch_line, this, true)
        setBackgroundResource(R.drawable.vod_black_60_bg_corner_6)
        setPadding(DensityUtil.dpToPx(15f), 0, DensityUtil.dpToPx(15f), 0)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        this.setVisibilityState(false)
    }

    private fun normalStyle() {
        ivIcon.setImageResource(R.drawable.icon_vod_exclamation_point_in_filled_circle)
        tvContent.setTextColor(normalTextColor)
    }

    private fun vipStyle() {
        ivIcon.setImageResource(R.drawable.icon_vod_crown)
        tvContent.setTextColor(vipTextColor)
    }

    private fun show(content: String) {
        this.setVisibilityState(true)
        tvContent.text = content
        // Cancelling first restarts the timer rather than stacking runnables. A call at 0 s
        // followed by another at 3 s hides the banner at 8 s, not at 5 s.
        removeCallbacks(autoHideRunnable)
        postDelayed(autoHideRunnable, 5000)
    }

    fun hide() {
        removeCallbacks(autoHideRunnable)
        this.setVisibilityState(false)
    }

    /**
     * Declared after show, but it only runs through postDelayed. It is therefore initialized
     * before any show call can post it.
     */
    private val autoHideRunnable = Runnable {
        this@VodSwitchLineTips.setVisibilityState(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(autoHideRunnable)
    }

    /**
     * 自动切到最优线路
     * 提示，尊贵
     */
    fun showAutoSwitchBestLine() {
        tipButton.setVisibilityState(false)
        vipStyle()
        show("尊贵的Vip用户，已为您切换至最优线路")
    }

    /**
     * 可能有广告
     */
    fun showHasNotRemoteAd() {
        tipButton.setVisibilityState(false)
        normalStyle()
        show("视频为三方资源，请勿相信视频中的任何广告")
    }

    /**
     * 正在入库最优线路
     */
    fun showNoBestLine(){
        normalStyle()
        // The only mode that shows tipButton. Its click hides the banner without cancelling the
        // timer, so the later timer run just hides it again.
        tipButton.setVisibilityState(true)
            tipButton.text = "催一下"
            tipButton.setOnClickListener {
                this.setVisibilityState(false)
                CommonToast.showToast("已收到您的催促，加急处理中！")
            }
        show("最优线路正在入库，已为您起播普通线路")
    }


    /**
     * 播放出错，切换线路中
     */
    fun showPlayError() {
        tipButton.setVisibilityState(false)
        normalStyle()
        show("线路起播失败，正在起播新线路")
    }

    /**
     * 切换线路中，进度不一致，可以调整进度
     */
    fun showSwitchLineProgress() {
        tipButton.setVisibilityState(false)
        normalStyle()
        show("不同的线路播放进度不一致，您可以调整观看进度")
    }
}
