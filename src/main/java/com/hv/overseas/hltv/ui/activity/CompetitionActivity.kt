/*
 * Shows a tabbed list of competitions under one parent competition id passed in the launch bundle,
 * with one CompetitionListFragment page per tab. handlePageParams reads the id and title,
 * initViews wires the back button and the tab-click analytics, and initData requests the
 * competition list. On success, setupViewPager builds the pages and binds them to the tab layout.
 * getCachedView memoizes the view lookups that all these steps share. onResume and onPause time
 * each foreground span and report it as a page_view event, while onStart and onStop pair EventBus
 * registration.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.EventLogger
import app.api.ApiClient
import app.api.ResultCallback
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.base.FragmentLazyStatePageAdapter
import com.hv.overseas.hltv.model.bean.Competition
import com.hv.overseas.hltv.model.bean.CompetitionData
import com.hv.overseas.hltv.ui.fragment.sub.CompetitionListFragment
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.FragmentFactory
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.widget.DsjTabLayout
import com.hv.overseas.hltv.widget.FixFlashViewPager
import com.hv.overseas.hltv.widget.OnTabSelectListener
import kotlin.math.ceil

class CompetitionActivity : BaseNewActivity() {
    /**
     * Set only from the launch bundle, and loadCompetitions dereferences it with !!, so initData
     * must run after handlePageParams and KEY_ID must be present.
     */
    var competitionId: String? = null
        private set
    private var title: String? = null
    private var pauseTime:Long=0L
    private var startTime:Long=0L
    private var pagerAdapter: FragmentLazyStatePageAdapter? = null
    private val viewCache = mutableMapOf<Int, View?>()
    private val keyId = "KEY_ID"
    private val keyTitle = "KEY_TITLE"
    private val tabNames = arrayListOf<String>()
    /**
     * Holds the fetched list plus the leading entry added in onSuccess, so a tab position indexes
     * straight into it.
     */
    var competitions: List<Competition> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_competition
    }

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
        competitionId = bundle.getString(keyId)
        // Reaches the title view through getCachedView, so the layout must already be set when
        // this runs.
        title = bundle.getString(keyTitle)
        (getCachedView(R.id.tv_title) as TextView).text = title
    }

    override fun initData() {
        loadCompetitions()
    }

    override fun initViews() {
        startTime = System.currentTimeMillis()
        ImmersiveModeUtils.setStatusBarColor(this, R.color.black)
        window.navigationBarColor = Color.parseColor("#141414")
        (getCachedView(R.id.iv_back) as ImageView).setOnClickListener { onBackClick(it) }
        (getCachedView(R.id.tb_layout) as DsjTabLayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Any failure here, such as a position with no entry before data arrives or a null
                // name, is swallowed, so a tab click never crashes and only the event is lost.
                try {
                    val competition = competitions!![position]
                    val params: MutableMap<String, Any> = HashMap()
                    params["comp_type"] = competition.name!!
                    EventLogger.track("match_group_click", params)
                } catch (e: Exception) {
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Only non-null results are stored, so a missing view is looked up again on each call instead
     * of being remembered as null.
     */
    fun getCachedView(viewId: Int): View? {
        return viewCache.getOrElse(viewId) {
            val view = findViewById<View>(viewId)
            if (view == null) {
                null
            } else {
                viewCache[viewId] = view
                view
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun loadCompetitions() {
        ApiClient.getInstance().getCompetition(
            competitionId!!,
            object : ResultCallback<CompetitionData?> {
                override fun onSuccess(data: CompetitionData?) {
                    // A missing or empty list leaves the page with no tabs, and onFailure likewise
                    // ignores errors.
                    if (data == null || data!!.competitionItem == null || data!!.competitionItem!!.isEmpty()) {
                        return
                    }
                    competitions = data!!.competitionItem
                    // Prepends an entry named 全部 that reuses the parent competitionId, so tab 0
                    // lists the parent itself and every fetched item shifts one tab right; for
                    // example, three fetched items give four tabs.
                    val competition = Competition()
                    competition.id = competitionId
                    competition.name = "全部"
                    (competitions as MutableList<Competition>).add(0, competition)
                    setupViewPager(competitions)
                }

                override fun onFailure(errCode: Int, errMsg: String) {}
            })
    }

    private fun setupViewPager(competitions: List<Competition>) {
        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()
        for (i in competitions.indices) {
            val competition = competitions[i]
            // Each page receives its id, name and index through its arguments, and its page key is
            // the id's string form, which becomes "null" for a null id.
            val fragment = FragmentFactory.createFragment(CompetitionListFragment::class.java.simpleName) as CompetitionListFragment
            // 传递参数给 Fragment
            val bundle = Bundle()
            bundle.putString("id", competition.id)
            bundle.putString("name", competition.name)
            bundle.putInt("position", i)
            fragment.arguments = bundle
            fragment.setPageKey(competition.id.toString())
            fragments.add(fragment)
            titles.add(competition.name!!)
            tabNames.add(competition.name!!)
        }
        // Swiping between pages is disabled, so pages change only through the tab layout bound
        // below.
        pagerAdapter = FragmentLazyStatePageAdapter(supportFragmentManager, fragments, titles)
        (getCachedView(R.id.view_pager) as FixFlashViewPager).adapter = pagerAdapter
        (getCachedView(R.id.view_pager) as FixFlashViewPager).setCanScroll(false) // 禁用滚动
        (getCachedView(R.id.tb_layout) as DsjTabLayout).setViewPager(getCachedView(R.id.view_pager) as FixFlashViewPager,tabNames.toTypedArray())
    }

    override fun onResume() {
        super.onResume()
        // Restarting the clock here lets onPause measure only the latest foreground span.
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
        try {
            // Rounds up to whole seconds, so 1500 ms reports 2. startTime is set in initViews
            // and again on resume, so each pause reports the time since the last resume.
            var duration = ceil(((pauseTime - startTime) / 1000f).toDouble()).toInt()
            var parameters = HashMap<String, Any>()
            parameters["page_name"] = "赛事页"
            parameters["duration"] = duration
            EventLogger.track("page_view", parameters)
        } catch (e: Exception) {

        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits the subscription to the time
        // the activity is visible.
        EventBusUtils.registerSafely(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }
}
