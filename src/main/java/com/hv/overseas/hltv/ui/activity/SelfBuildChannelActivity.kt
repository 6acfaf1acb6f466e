/*
 * Displays a fixed four-row menu in which each row launches a different activity class and logs a
 * click event. initData sets a linear layout, builds the adapter over menuItems with a bind
 * callback, attaches it, and then fills menuItems through buildMenuItems. Each row's text comes
 * from its ActivityRoute label, while the logged name is looked up from the route's activity
 * class. Event bus registration follows the start and stop lifecycle.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityRoute
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.util.ActivityNavigator
import com.hv.overseas.hltv.util.AdapterUtils
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.widget.MeRowView
import kotlinx.android.synthetic.main.self_build_channel_new.*
import app.analytics.EventLogger

class SelfBuildChannelActivity : BaseNewActivity() {
    private var adapter: RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder>? = null
    /**
     * Row data in display order; it is filled in place and never reassigned, since this same list
     * object was handed to the adapter.
     */
    private val menuItems: MutableList<ActivityRoute> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.self_build_channel_new

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
    }

    override fun initData() {
        rv_list.layoutManager = LinearLayoutManager(this)
        adapter = AdapterUtils.createAdapter(
            this,
            menuItems,
            R.layout.layout_me_row,
            object : AdapterUtils.OnItemBindListener<ActivityRoute> {
                // Runs for each bound row: sets the row text and a click listener that captures
                // this row's route.
                override fun onItemBind(position: Int, holder: AdapterUtils.RecyclerViewHolder, data: ActivityRoute) {
                    val menuTv = holder.findView<MeRowView>(R.id.contentTV)
                    menuTv.setText(data.label)
                    holder.itemView.setOnClickListener {
                        // Navigation runs before logging, and logging errors are caught, so a
                        // logging failure cannot stop the launch.
                        ActivityNavigator.startActivity(this@SelfBuildChannelActivity, data.activityClass)

                        var bonName = ""
                        // Maps the route class back to a logging name; a class not listed here
                        // leaves bon_name as an empty string.
                        when (data.activityClass) {
                            SelfChannelImportActivity::class.java -> {
                                bonName = "导入自建频道组"
                            }
                            ImportChannelGroupManageActivity::class.java -> {
                                bonName = "引用自建管理"
                            }
                            SelfBuildChannelGroupListActivity::class.java -> {
                                bonName = "发布自建管理"
                            }
                            SelfBuildChannelMeanActivity::class.java -> {
                                bonName = "什么是自建频道组"
                            }
                        }

                        // Any exception from logging is swallowed with no output.
                        try {
                            val params: MutableMap<String, Any> = HashMap()
                            params["bon_name"] = bonName
                            EventLogger.logEvent("selfchannel_bonclick", params)
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        rv_list.adapter = adapter
        // Runs after the adapter is attached; the order of the four adds sets the row order, e.g.
        // the import route is position 0.
        buildMenuItems()
    }

    private fun buildMenuItems() {
        val channelImport = ActivityRoute()
        channelImport.label = "导入自建频道组"
        channelImport.activityClass = SelfChannelImportActivity::class.java
        menuItems.add(channelImport)

        val usageManagement = ActivityRoute()
        usageManagement.label = "引用自建管理"
        usageManagement.activityClass = ImportChannelGroupManageActivity::class.java
        menuItems.add(usageManagement)

        val groupManagement = ActivityRoute()
        groupManagement.label = "发布自建管理"
        groupManagement.activityClass = SelfBuildChannelGroupListActivity::class.java
        menuItems.add(groupManagement)

        val customizationMeaning = ActivityRoute()
        customizationMeaning.label = "什么是自建频道组"
        customizationMeaning.activityClass = SelfBuildChannelMeanActivity::class.java
        menuItems.add(customizationMeaning)
    }

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, R.color.pageBackgroundBlack)
        window.navigationBarColor = Color.parseColor("#141414")

        back.setOnClickListener {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Registers on start and unregisters on stop, the same pairing as in RelatedAlbumActivity.
     */
    override fun onStart() {
        super.onStart()
        EventBusUtils.registerSafely(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }
}
