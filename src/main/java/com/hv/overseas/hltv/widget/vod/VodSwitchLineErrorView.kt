/*
 * Full overlay over the VOD player for three cases: no playable line, no normal line, or a
 * member-only line. Each show method sets the title, the button label and style, and the isOpenVip
 * flag. The single button listener reads that flag, so one handler serves every mode. currShowType
 * remembers the last mode so updateContent can redraw it, and hide clears it back to
 * SHOW_CONTENT_INIT.
 */
package com.hv.overseas.hltv.widget.vod

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.session.SettingsPrefs
import app.storage.MmkvStore
import app.util4.lazyNone
import app.util4.setVisibilityState
import app.vip.VipStatusManager
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.ui.detail.VodActivity
import com.hv.overseas.hltv.util.XSpanUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import imageloader.ImageLoadHelper

class VodSwitchLineErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView by lazyNone { findViewById(R.id.tv_title) }
    private val button: TextView by lazyNone { findViewById(R.id.button) }
    private val tvControlTips: TextView by lazyNone { findViewById(R.id.tv_control_tips) }
    private val bg: ImageView by lazyNone { findViewById(R.id.bg) }

    /**
     * Mode codes kept in currShowType; SHOW_CONTENT_INIT means there is nothing for updateContent
     * to replay.
     */
    companion object {
        const val SHOW_CONTENT_INTERCEPT = 0
        const val SHOW_CONTENT_NO_NORMAL_LINE = 1
        const val SHOW_CONTENT_NO_ANY_LINE = 2
        const val SHOW_CONTENT_INIT = -1
    }

    private var currShowType = SHOW_CONTENT_INIT
    /**
     * Chooses the button action: true opens the VIP purchase flow, false takes the request-a-title
     * path.
     */
    private var isOpenVip = false

    init {
        LayoutInflater.from(context).inflate(R.layout.vod_switch_line_error, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.vod_player_mask_color))
        this.setVisibilityState(false)
        button.setOnClickListener {
            if (isOpenVip) {
                //跳转开通VIP
                val activity = context as? VodActivity
                val vodInfo = activity?.getVodInfo()
                VipStatusManager
                    .openResourceById("\u70b9\u64ad&\u65e0\u666e\u901a\u7ebf\u8def\u63d0\u793a", vodInfo?.id.toString(), vodInfo?.name)
            } else {
                // Compares against the label showNoAnyLine sets when isRequest is true. An
                // already-submitted request therefore only shows a toast instead of being
                // submitted again.
                if ("已求片" == button.text) {
                    CommonToast.showToast("您的求片已提交，我们会尽快处理~")
                } else {
                    // The as? cast yields null when the host context is not a VodActivity, and the
                    // request is then silently skipped.
                    val activity = context as? VodActivity
                    activity?.bindQiuPian()
                }
            }
        }
        setVodBG()
    }

    private fun setVodBG() {
        // Uses the stored image URL when present and otherwise the bundled default drawable;
        // TextUtils.isEmpty treats null and empty alike.
        val imageUrl = MmkvStore.getString("key_vod_need_vip_image")
        if (TextUtils.isEmpty(imageUrl)) {
            ImageLoadHelper.loadImageFromObject(bg,R.drawable.vod_error_default)
        } else {
            ImageLoadHelper.loadImageFromObject(bg,imageUrl)
        }

    }

    private fun normalStyle() {
        button.setTextColor(Color.WHITE)
        button.setBackgroundResource(R.drawable.vod_text_style)
    }

    private fun vipStyle() {
        button.setBackgroundResource(R.drawable.vod_text_style_vip)
        button.setTextColor(Color.parseColor("#7C3C19"))
    }

    fun hide() {
        this.setVisibilityState(false)
        currShowType = SHOW_CONTENT_INIT
    }


    /**
     * 没有可播放的线路
     */
    fun showNoAnyLine(isRequest: Boolean) {
        // Hides the control tips and clears isOpenVip, so the button takes the request path;
        // isRequest only picks which of the two labels is shown.
        this.setVisibilityState(true)
        currShowType = SHOW_CONTENT_NO_ANY_LINE
        tvControlTips.setVisibilityState(false)
        isOpenVip = false
        tvTitle.text = "暂无可播的资源，先看看其他的内容吧~"
        tvTitle.setTextColor(Color.WHITE)
        val string = if (isRequest) {
            "已求片"
        } else {
            "求片"
        }
        button.text = string
        button.setTextColor(Color.WHITE)
        button.setBackgroundResource(R.drawable.vod_yellow_border_yellow)
    }

    /**
     * 没有普通线路
     */
    fun showNoNormalLine() {
        this.setVisibilityState(true)
        currShowType = SHOW_CONTENT_NO_NORMAL_LINE
        tvControlTips.setVisibilityState(false)
        // Set regardless of login state, so the button opens the VIP flow in both branches below;
        // only the title, label and style depend on login.
        isOpenVip = true
        tvTitle.setTextColor(Color.parseColor("#68C97C"))
        if (SettingsPrefs.getInstance().isLoggedIn) {
            vipStyle()
            tvTitle.text = "该剧集没有普通线路，开通VIP解锁最优线路~"
            button.text = "开通VIP"
        } else {
            normalStyle()
            tvTitle.text = "该影视无普通线路，注册免费看最优线路~"
            button.text = "立即登录"
        }
    }

    /**
     * 正在播放的是会员线路
     */
    fun showNoVipIntercept() {
        this.setVisibilityState(true)
        currShowType = SHOW_CONTENT_INTERCEPT
        isOpenVip = true
        // Moves focus to the button so key navigation starts on it while this mode is shown.
        button.requestFocus()
        tvTitle.setTextColor(Color.parseColor("#68C97C"))
        tvControlTips.setVisibilityState(true)
        tvControlTips.text = XSpanUtils(context)
            .append("起播普通线路")
            .setForegroundColor(ContextCompat.getColor(context, R.color.app_style_gold))
            .append("(多广告)")
            .setForegroundColor(ContextCompat.getColor(context, R.color.gray_c7))
            .create()
        // Replaces any earlier listener on each call. A tap closes the overlay, which resets
        // currShowType, before asking the activity to resume playback.
        tvControlTips.setOnClickListener {
            hide()
            val activity = context as? VodActivity
            activity?.resumeAfterVip()
        }
        if (SettingsPrefs.getInstance().isLoggedIn) {
            vipStyle()
            tvTitle.text = "本线路是会员专享线路，请开通VIP后观看"
            button.text = "开通VIP"
        } else {
            normalStyle()
            tvTitle.text = "注册免费看会员专享线路"
            button.text = "立即登录"
        }
    }

    /**
     * Re-runs the show method for the remembered mode, and the no-any-line case is always redrawn
     * with the already-requested label. The type is then reset, so a second call with no show in
     * between does nothing.
     */
    fun updateContent() {
        when (currShowType) {
            SHOW_CONTENT_INTERCEPT -> {
                showNoVipIntercept()
            }
            SHOW_CONTENT_NO_NORMAL_LINE -> {
                showNoNormalLine()
            }
            SHOW_CONTENT_NO_ANY_LINE -> {
                showNoAnyLine(true)
            }
        }
        currShowType = SHOW_CONTENT_INIT
    }
}
