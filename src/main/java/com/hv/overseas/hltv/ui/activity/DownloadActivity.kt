/*
 * Shows downloaded videos grouped by their group name, and lets the user select and delete whole
 * groups. loadDownloadData asks OooOO0O_2.OooOooO() for the task list. showDownloadList groups the
 * VideoTaskItem entries off the main thread into DownloadData rows and hands them to
 * DownloadListAdapter. In edit mode a tap toggles selection. The editing flag, selectedCount and
 * each row's isChecked must stay in step, and the select-all and delete buttons are relabelled
 * from selectedCount. Outside edit mode a tap opens DownloadDetailsActivity with that row, and the
 * list is reloaded on every resume after the first.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.TelneRiaApp
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.DownloadData
import com.hv.overseas.hltv.ui.adapter.DownloadListAdapter
import com.hv.overseas.hltv.util.ActivityNavigator
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.LogUtil
import com.hv.overseas.hltv.util.ViewVisibilityUtils
import com.jeffmony.downloader.model.VideoTaskItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o00OO000.OooOO0O_2

class DownloadActivity : BaseNewActivity() {
    private val TAG = "DownloadActivity"
    /**
     * Grouped rows backing the adapter; it stays null until the first showDownloadList coroutine
     * assigns it, so the !! uses below assume data has loaded.
     */
    private var downloadList: MutableList<DownloadData>? = null
    private var adapter: DownloadListAdapter? = null
    /**
     * editing decides whether a tap toggles selection or opens details; selectable mirrors it and
     * is the value passed to the adapter.
     */
    private var editing: Boolean = false
    private var selectable: Boolean = true
    /**
     * Lets onResume reload only on returns to the page, leaving the first load to initData.
     */
    private var firstResume: Boolean = true
    /**
     * Counts checked rows, which are groups rather than video tasks; it is compared with
     * downloadList.size to pick the select-all label.
     */
    private var selectedCount: Int = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_download
    }

  

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
    }

    override fun initData() {
        LogUtil.logWithTag(TAG, "initData: ")
    loadDownloadData()
    }

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor((this@DownloadActivity), 2131099750)
        window.navigationBarColor = Color.parseColor("#141414")
        // Click handlers are bound by method reference; the !! fails at once if the layout lacks
        // one of these views.
        findViewById<android.widget.ImageView>(R.id.back)!!.setOnClickListener(this::onBackClick)
        findViewById<android.widget.TextView>(R.id.tv_edit)!!.setOnClickListener(this::onEditClick)
        findViewById<android.widget.Button>(R.id.btn_select_all)!!.setOnClickListener(this::onSelectAllClick)
        findViewById<android.widget.Button>(R.id.btn_delete)!!.setOnClickListener(this::onDeleteClick)
        (getCachedView(R.id.rv_list) as androidx.recyclerview.widget.RecyclerView).layoutManager = LinearLayoutManager(this@DownloadActivity)
        adapter = DownloadListAdapter()
        (getCachedView(R.id.rv_list) as androidx.recyclerview.widget.RecyclerView).adapter = adapter
        (adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).setOnItemClickListener(this::onItemClick)
    }

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Memoises findViewById per id; a missing view returns null and is not cached, so it is looked
     * up again on the next call.
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            view?.let { viewCache[id] = it }
        }
        return view
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The mode is read from the label text rather than the editing flag, so these strings must
     * match the ones updateEditState writes exactly.
     */
    private fun onEditClick(view: View) {
        // Toggle edit mode
        if ((getCachedView(R.id.tv_edit) as TextView).text == "编辑") {
            updateEditState(true)
        } else if ((getCachedView(R.id.tv_edit) as TextView).text == "取消") {
            updateEditState(false)
        }
    }


    /**
     * Shows or hides the edit bar, swaps the label between "取消" and "编辑", then passes the state to
     * setEditMode; leaving edit mode therefore also clears every selection.
     */
    fun updateEditState(isEdit: Boolean) {
        if (isEdit) {
            // Show edit bar
            ViewVisibilityUtils.showViews(getCachedView(R.id.ll_edit) as LinearLayout)
            (getCachedView(R.id.tv_edit) as TextView).text =  "取消"
        } else {
            // Hide edit bar
            ViewVisibilityUtils.hideViews(getCachedView(R.id.ll_edit) as LinearLayout)
            (getCachedView(R.id.tv_edit) as TextView).text =  "编辑"
        }
        // Update Adapter
        setEditMode(isEdit)
    }

    private fun onSelectAllClick(view: View) {
        // True when the button still reads "全选", meaning the next action is to select everything;
        // the label is then flipped to the opposite action.
        val isAllSelected = (getCachedView(R.id.btn_select_all) as Button).text == "全选"
        if (isAllSelected) {
            selectAll()
            (getCachedView(R.id.btn_select_all) as Button).text = "取消全选"
        } else {
            deselectAll()
            (getCachedView(R.id.btn_select_all) as Button).text = "全选"
        }

    }


    private fun selectAll() {
        if (adapter == null) return
        // Marks every group checked and sets selectedCount to the group count, so 3 groups give a
        // delete label of "删除(3)".
        downloadList?.indices!!.forEach {
            downloadList!![it]!!.isChecked = true
        }
        adapter!!.notifyDataSetChanged()
        selectedCount = downloadList!!.size
        (getCachedView(R.id.btn_delete) as Button).text = "删除(${selectedCount})"
        (getCachedView(R.id.btn_delete) as Button).setTextColor(resources.getColor(2131099746))
    }


    /**
     * Clears every check, resets both button labels and sets the count back to 0.
     */
    private fun deselectAll() {
        if (adapter == null) return
        downloadList?.indices!!.forEach {
            (downloadList?.get(it))?.isChecked = false
        }
        adapter!!.notifyDataSetChanged()
        (getCachedView(R.id.btn_select_all) as Button).text = "全选"
        (getCachedView(R.id.btn_delete) as Button).text = "删除"
        (getCachedView(R.id.btn_delete) as Button).setTextColor(resources.getColor(2131099876))
        selectedCount = 0
    }

    /**
     * For each checked group, every VideoTaskItem it holds goes to OooOO0O_2.OooOooO().OooOoO with
     * true as the second argument. Edit mode is then left, which clears the checks, and the list
     * is fetched again to rebuild the rows.
     */
    private fun onDeleteClick(view: View) {
        downloadList!!.indices.forEach {
            val group = downloadList!![it]
            if (group.isChecked) {
                group.list!!.indices.forEach {
                    val itemTask = group.list!![it]
                    OooOO0O_2.OooOooO().OooOoO(itemTask, true)
                    LogUtil.logWithTag(TAG, "deleteVideoTask: "+itemTask.title)
                }
            }
        }
        updateEditState(false)
        loadDownloadData()
    }


    private fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        LogUtil.logWithTag(TAG, "onItemClick: $position")
        val item = downloadList!![position]
        // In edit mode a tap flips the row's check and moves selectedCount by one, and the new
        // count picks one of three button states. With 4 groups, checking the fourth makes the
        // count 4, equal to the size, so the select-all button shows "取消全选" and delete reads
        // "删除(4)". Unchecking one gives 3, which takes the last branch.
        if (editing) {
            if (!item.isChecked) {
                ++selectedCount
                item.isChecked = true
            } else {
                item.isChecked = false
                --selectedCount
            }
            if (selectedCount == 0) {
                (getCachedView(R.id.btn_select_all) as Button).text = "全选"
                (getCachedView(R.id.btn_delete) as Button).text = "删除"
                (getCachedView(R.id.btn_delete) as Button).setTextColor(resources.getColor(2131099876))

            } else if (selectedCount == downloadList!!.size) {
                (getCachedView(R.id.btn_select_all) as Button).text = "取消全选"
                (getCachedView(R.id.btn_delete) as Button).text = "删除(${selectedCount})"
                (getCachedView(R.id.btn_delete) as Button).setTextColor(resources.getColor(2131099746))
            } else {
                (getCachedView(R.id.btn_select_all) as Button).text = "全选"
                (getCachedView(R.id.btn_delete) as Button).text = "删除(${selectedCount})"
                (getCachedView(R.id.btn_delete) as Button).setTextColor(resources.getColor(2131099746))
            }
            baseQuickAdapter.notifyDataSetChanged()
        } else {
            // The row travels to the details page in a Bundle under "download_data" via
            // putSerializable; the page is launched from the application instance.
            ActivityNavigator.startActivityWithParams(
                TelneRiaApp.getInstance(),
                DownloadDetailsActivity::class.java,
                Bundle().apply {
                    putSerializable("download_data", item)
                }
            )
        }
    }

    /**
     * Keeps editing and selectable equal and tells the adapter to redraw in the new mode; turning
     * edit mode off runs deselectAll first, so no checks carry over into normal mode.
     */
    private fun setEditMode(isEdit: Boolean) {
        selectable = isEdit
        if (isEdit) {
            editing = true
        } else {
            editing = false
            deselectAll()
        }
        adapter?.setEditMode(selectable)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The callback receives the task list and renders it; an exception thrown while making the
     * request is caught and ignored, so the screen keeps its previous contents.
     */
    fun loadDownloadData() {
        try {
            OooOO0O_2.OooOooO().OooOoo0 {
                showDownloadList(it)
            }
        } catch (e: Exception) {
        }
    }

    private fun showDownloadList(it: MutableList<VideoTaskItem>?) {

        // An empty list shows the no-data view and hides both the list and the edit label, then
        // stops before any grouping.
        if (it!!.size == 0) {
            ViewVisibilityUtils.showViews(findViewById(R.id.ll_no_data))
            ViewVisibilityUtils.hideViews(
                findViewById(R.id.rv_list),
                findViewById<TextView>(R.id.tv_edit)
            )
            return
        }
        ViewVisibilityUtils.showViews(
            findViewById(R.id.rv_list),
            findViewById<TextView>(R.id.tv_edit)
        )
        ViewVisibilityUtils.hideViews(findViewById(R.id.ll_no_data))



        LogUtil.logWithTag(TAG, "fetchDownloadItems:1 ")
        LogUtil.logWithTag(TAG, "fetchDownloadItems: $it")
        // Grouping runs on Dispatchers.IO, and the result is applied back on the main thread,
        // where downloadList and the adapter data are replaced together.
        GlobalScope.launch(Dispatchers.Main) {
            val newList = withContext(Dispatchers.IO) {
                // 按group分类
                val result = mutableListOf<DownloadData>()
                // groupBy keeps the first-seen order of group names and of the items inside each
                // group. Each row takes its cover URL, local cover path and createTime from its
                // group's first item, so tasks A1, B1, A2 give row A (A1, A2) followed by row B
                // (B1).
                val groupedReverse =
                    it?.groupBy { it.groupName }
                //以group为单位封装成列表
                groupedReverse?.forEach { (group, list) ->
                    val itLocalInfo = DownloadData()
                    itLocalInfo.name = group
                    itLocalInfo.picUrl = list.get(0).coverUrl
                    itLocalInfo.picLocalUrl = list.get(0).coverPath
                    itLocalInfo.list = list
                    itLocalInfo.createTime = list.get(0).createTime
                    result.add(itLocalInfo)
                }
                result
            }
            withContext(Dispatchers.Main) {
                // 给列表设置Adapter
                downloadList = newList
                // The adapter is reattached to the list before setNewData gives it the fresh rows.
                findViewById<RecyclerView>(R.id.rv_list)!!.adapter = adapter
                adapter!!.setNewData(
                    downloadList
                )
            }
            LogUtil.logWithTag(
                TAG,
                "onDownloadInfos: " + downloadList!!.size
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each return to the page, so the rows match the task list as it is at that
        // point.
        if(!firstResume){
            initData()
        }
        firstResume = false
    }

    override fun onStart() {
        super.onStart()
    }

}
