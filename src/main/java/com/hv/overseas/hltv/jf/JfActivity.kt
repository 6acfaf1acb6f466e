/*
 * Shows the user's points balance and a list of points tasks. initData asks the view model to load
 * tasks and puts each emitted list into the adapter. onResume asks JfManager for the balance and
 * caches it in jfNum, which the exchange button passes on. The exchange button, the detail button
 * and most task clicks first call ensureLoggedIn, which opens the email login page when there is
 * no session. The fromDialog extra is passed to both child screens under the key "from".
 */
package com.hv.overseas.hltv.jf

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.session.SettingsPrefs
import app.util4.lazyNone
import app.vip.VipStatusManager
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.ui.activity.HomeActivity
import com.hv.overseas.hltv.util.LogPageNavigator
import com.hv.overseas.hltv.util.StatusBarUtils
import com.hv.overseas.hltv.widget.toast.CommonToast

class JfActivity : BaseNewActivity() {
    private val viewModel: JfViewModule by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.activity_jf
    }
    /**
     * False when the extra or the intent is missing.
     */
    private val fromDialog by lazyNone { intent?.getBooleanExtra("fromDialog", false)?:false }
    private val backButton by lazyNone { findViewById<ImageView>(R.id.back)!! }
    private val jfNumView by lazyNone { findViewById<TextView>(R.id.jf_num)!! }
    private val detailButton by lazyNone { findViewById<TextView>(R.id.jf_detail)!! }
    private val exchangeButton by lazyNone { findViewById<TextView>(R.id.exchange)!! }
    private val taskList by lazyNone { findViewById<RecyclerView>(R.id.jf_task_list)!! }
    /**
     * Created with the activity, before any view exists; it is attached to the RecyclerView only
     * in initViews.
     */
    private val taskAdapter = JfAdapter()
    override fun initData() {
        viewModel.getJfTask()
        // The observer is tied to this activity's lifecycle, and each emitted list replaces the
        // adapter's rows as a whole.
        viewModel.taskList.observe(this) {
            taskAdapter.setNewData(it)
        }
    }

    override fun initViews() {
        backButton.setOnClickListener {
            finish()
        }
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setLightStatusBar(this,false)

        exchangeButton.setOnClickListener {
            if(!ensureLoggedIn("积分兑换")) return@setOnClickListener
            val intent = Intent(this, JfExchangeActivity::class.java)
            intent.putExtra("from",fromDialog)
            // Passes the balance last received in onResume; this is still 0 if that callback has
            // not delivered yet.
            intent.putExtra("jfNum",jfNum)
            startActivity(intent)
        }
        detailButton.setOnClickListener {
            if(!ensureLoggedIn("积分明细")) return@setOnClickListener
            val intent = Intent(this, JfDetailActivity::class.java)
            intent.putExtra("from",fromDialog)
            startActivity(intent)
        }

        taskList.adapter = taskAdapter
        // The label lets the early returns below leave only this click handler, not initViews.
        taskAdapter.onTaskClick = onTaskClick@{
            // Type 1 only confirms login with a toast, 2 and 3 open HomeActivity with go-home
            // index 0 or 1, 4 opens login whatever the session state, 5 only runs the login check,
            // and any other value does nothing.
            when(it.mobileRedirectType){
                1->{
                    if(ensureLoggedIn("积分兑换")){
                        CommonToast.showToast("您已登录")
                    }

                }
                2->{
                    if(!ensureLoggedIn("分享点播")) return@onTaskClick
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.putExtra("intent_key_go_home", 0)
                    startActivity(intent)
                }
                3->{
                    if(!ensureLoggedIn("分享直播")) return@onTaskClick
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.putExtra("intent_key_go_home", 1)
                    startActivity(intent)

                }
                4->{
                    VipStatusManager.openLogin("我的页面&积分任务")
                }
                5->{
                    ensureLoggedIn("外部链接")
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including recreation after a configuration change.
        VipStatusManager.notifyListeners()
    }

    // Opens the login page and returns false when the user is not logged in.
    private fun ensureLoggedIn(feature: String): Boolean {
        // The stored session flag is read on every call, so a login made on the opened page counts
        // from the next click without reloading this screen.
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            return true
        }
        LogPageNavigator.openInputEmail("积分", feature, this)
        return false
    }


    /**
     * Starts at 0 and is written only by the balance callback in onResume.
     */
    private var jfNum = 0
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is fetched again after returning from the exchange,
        // detail or login screens.
        JfManager.getJfNum {
            // lifecycleScope runs this on the main thread and waits until the activity is at least
            // started before touching the view.
            lifecycleScope.launchWhenStarted {
                jfNum = it
                jfNumView.text = it.toString()
            }
        }
    }
}
