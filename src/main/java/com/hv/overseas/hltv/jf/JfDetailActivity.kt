/*
 * Shows the user's points history. initData asks the view model to load it and observes
 * detailList. An empty list shows the placeholder group, and a non-empty list hides it and
 * replaces the adapter's rows. The "from" extra that JfActivity sets is read into isFromIntent.
 */
package com.hv.overseas.hltv.jf

import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.util4.lazyNone
import app.util4.setVisibilityState
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.util.StatusBarUtils

class JfDetailActivity : BaseNewActivity() {
    private val viewModel: JfViewModule by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.activity_jf_detail
    }
    private val isFromIntent by lazyNone { intent?.getBooleanExtra("from",false)?:false }
    private val backButton by lazyNone { findViewById<ImageView>(R.id.back)!! }
    private val taskList by lazyNone { findViewById<RecyclerView>(R.id.jf_detail_list)!! }
    private val emptyView by lazyNone { findViewById<Group>(R.id.empty_jf_detail)!! }
    private val taskAdapter = JfDetailAdapter()
    override fun initData() {
        viewModel.loadJfDetailList()
        viewModel.detailList.observe(this){
            if(it.isEmpty()){
                emptyView.setVisibilityState(true)
            }else{
                emptyView.setVisibilityState(false)
                taskAdapter.setNewData(it)
            }
        }
    }

    override fun initViews() {
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setLightStatusBar(this,false)
        backButton.setOnClickListener {
            finish()
        }
        taskList.adapter = taskAdapter
    }
}
