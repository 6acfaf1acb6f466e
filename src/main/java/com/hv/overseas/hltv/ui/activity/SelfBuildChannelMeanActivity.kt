/*
 * Shows a static explanation page for self-built channels: initViews sets the status and
 * navigation bar colors and makes the back icon close the activity, and initData loads nothing.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils

/**
 * 自有频道有释义 页面
 **/
class SelfBuildChannelMeanActivity : BaseNewActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_self_build_mean
    }

    override fun initData() {

    }

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750)
        window.navigationBarColor = Color.parseColor("#141414")
        findViewById<ImageView>(R.id.back)!!
            .setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
    }

    /**
     * Registering here and unregistering in onStop keep the event bus calls paired each time the
     * page becomes visible and then hidden.
     */
    override fun onStart() {
        super.onStart()
        EventBusUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }
}
