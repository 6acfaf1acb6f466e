package com.hv.overseas.hltv.widget.vod

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.util4.setVisibilityState
import com.hv.overseas.hltv.R

/**
 * VIP upsell shown over the player to a non-VIP on a normal line while the episode also has an
 * official line (VodActivity.checkVipTip); hidden until then.
 */
class VodTipsOpenVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.vod_tips_open_vip, this, true)
        this.setVisibilityState(false)
    }

    fun show() {
        this.setVisibilityState(true)
    }

    fun hide() {
        this.setVisibilityState(false)
    }
}
