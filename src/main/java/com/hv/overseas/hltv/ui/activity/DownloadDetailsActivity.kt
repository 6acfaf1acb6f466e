/*
 * Shows the download tasks of the one DownloadData passed in the page bundle, and lets the user
 * pause or resume them all, select and delete tasks, or open a task's video page. Every event from
 * DownloadManager, single or batched, is wrapped by sendUpdateMessage into a what=1 Message, and
 * handleMessage replaces that row in the adapter and refreshes the all-pause label. Edit state is
 * spread over editMode, selectedCount and each item's isChecked flag; item clicks, selectAll,
 * deselectAll and delete all update these together. taskList and downloadData are dereferenced
 * with !!, so handlePageParams must fill them before initViews' click handlers or initData run,
 * and the two listeners registered in initData are removed again in onDestroy.
 */
package com.hv.overseas.hltv.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.TelneRiaApp
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.DownloadData
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData
import com.hv.overseas.hltv.ui.adapter.DownloadDetailsListAdapter
import com.hv.overseas.hltv.ui.detail.VodActivity
import com.hv.overseas.hltv.util.ActivityNavigator
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.LogUtil
import com.hv.overseas.hltv.util.ViewVisibilityUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import com.jeffmony.downloader.model.VideoTaskItem
import download.DownloadManager
import listener.DownloadBatchListener
import listener.DownloadCallback

class DownloadDetailsActivity : BaseNewActivity() {
    private var taskList: MutableList<VideoTaskItem>? = null
    private var adapter: DownloadDetailsListAdapter? = null
    private var downloadData: DownloadData? = null
    /**
     * Decides what an item click does: when true it toggles the item's check, otherwise it opens
     * the video page.
     */
    private var editMode: Boolean = false
    /**
     * Number of checked items; it must match the isChecked flags, because the delete label and the
     * "取消全选" test (selectedCount == list size) read it.
     */
    private var selectedCount = 0
    private var lastProgressTime: Long = 0
    private val TAG: String = "DownloadDetailsActivity"
    /**
     * Mirrors editMode and is what gets passed to the adapter's setEditMode.
     */
    private var editable: Boolean = true
    /**
     * A batch report is split up so each item goes through the same per-task message path as
     * single callbacks.
     */
    private val taskListCallback: DownloadBatchListener = DownloadBatchListener { items ->
        for (v in items) {
            sendUpdateMessage(v)
        }
    }
    /**
     * Every state callback ends in sendUpdateMessage, so the list is redrawn for each transition;
     * only the error case also shows a toast.
     */
    private val downloadCallback: DownloadCallback = object : DownloadCallback {
        override fun onDownloadDefault(task: VideoTaskItem) {
            LogUtil.logWithTag(TAG, "onDownloadDefault: $task")
            sendUpdateMessage(task)
        }

        override fun onDownloadError(task: VideoTaskItem) {
            LogUtil.logWithTag(TAG, "onDownloadError: " + task.url)
            CommonToast.showToast(task.title + ",下载失败,无法下载")
            sendUpdateMessage(task)
        }

        override fun onDownloadPause(task: VideoTaskItem) {
            LogUtil.logWithTag(TAG, "onDownloadPause: " + task.url)
            sendUpdateMessage(task)
        }

        override fun onDownloadPending(task: VideoTaskItem) {
            LogUtil.logWithTag(TAG, "onDownloadPending: $task")
            sendUpdateMessage(task)
        }

        override fun onDownloadProgress(task: VideoTaskItem) {
            val currentTime = System.currentTimeMillis()
            // lastProgressTime is shared by every task, so at most one progress log line per second
            // is written, for all tasks together. Every progress tick still reaches the list.
            if (currentTime - lastProgressTime > 1000) { // 每秒最多输出一次日志
                LogUtil.logWithTag(
                    TAG,
                    "onDownloadProgress: " + task.getPercentString() + ", curTs=" + task.getCurTs() + ", totalTs=" + task.getTotalTs()
                )
                lastProgressTime = currentTime
            }
            sendUpdateMessage(task)
        }

        override fun onDownloadPrepare(task: VideoTaskItem) {
            LogUtil.logWithTag(TAG, "onDownloadPrepare: $task")
            sendUpdateMessage(task)
        }

        override fun onDownloadStart(task: VideoTaskItem) {
            LogUtil.logWithTag(TAG, "onDownloadStart: $task")
            sendUpdateMessage(task)
        }

        override fun onDownloadSuccess(task: VideoTaskItem) {
            LogUtil.logWithTag(TAG, "onDownloadSuccess: $task")
            sendUpdateMessage(task)
        }
    }
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
         @SuppressLint("ResourceAsColor")
         override fun handleMessage(msg: Message) {
             when (msg.what) {
                 1 -> {
                     val videoTaskItem = msg.obj as VideoTaskItem
                     // The updated task takes the place of its matching row in the adapter's data,
                     // so the row shows the new state and progress.
                     adapter!!.replaceItem(adapter!!.data, videoTaskItem)
                     val tv_all_pause: TextView = findViewById<TextView>(R.id.tv_all_pause)!!
                     // If any row is in state 3, the label is computed from state 3; otherwise the
                     // just-updated task's own state decides. For example, with rows in states 3
                     // and 5 and an update carrying state 5, the result is still 3.
                     val state = if (adapter!!.data.any { it.taskState == 3 }) 3 else videoTaskItem.taskState

                     // The label shows "全部暂停" while any task in the list is in state 3, and
                     // "全部开始" otherwise.
                     if (state == 3) tv_all_pause.text = "全部暂停"
                     else tv_all_pause.text = "全部开始"
                     // With state 3 the ic_all_pause icon is drawn beside the text, otherwise the
                     // ic_all_start icon.
                     val reset: Drawable = getResources().getDrawable(R.drawable.ic_all_pause)
                     val pause: Drawable = getResources().getDrawable(R.drawable.ic_all_start)
                     if (state == 3) tv_all_pause.setCompoundDrawablesWithIntrinsicBounds(
                         reset,
                         null,
                         null,
                         null
                     )
                     else tv_all_pause.setCompoundDrawablesWithIntrinsicBounds(
                         pause,
                         null,
                         null,
                         null
                     )
                 }
             }
         }

     }

    protected override fun getLayoutId(): Int {
        return R.layout.activity_download_details
    }

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
        // A missing or null "download_data" entry makes this cast throw, so the page cannot open
        // without it.
        downloadData = bundle.getSerializable("download_data") as DownloadData
        taskList = downloadData!!.list
    }

    protected override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, R.color.color2)
        getWindow().navigationBarColor = Color.parseColor("#141414")

        val back = findViewById<ImageView>(R.id.back)!!
        back.setOnClickListener { finish() }
        val allPause = findViewById<LinearLayout>(R.id.ll_all_pause)!!
        allPause.setOnClickListener {
            val tv_all_pause = findViewById<TextView>(R.id.tv_all_pause)!!
            // The label text itself serves as the toggle state. It is set right away here, and
            // handleMessage may change it again as task updates arrive.
            if (tv_all_pause.text == "全部暂停") {
                DownloadManager.getInstance().pauseAll()
                tv_all_pause.text = "全部开始"
                val pause =
                    getDrawable(R.drawable.ic_all_start)
                tv_all_pause.setCompoundDrawablesWithIntrinsicBounds(pause, null, null, null)
            } else {
                // Only initial tasks are started and only interrupted tasks are resumed by url;
                // tasks in any other state are left as they are.
                for (task in taskList!!) {
                    if (task.isInitialTask) {
                        DownloadManager.getInstance().startTask(task)
                    } else if (task.isInterruptTask) {
                        DownloadManager.getInstance().resumeTask(task.url)
                    }
                }
                tv_all_pause.text = "全部暂停"
                val pause =
                    getDrawable(R.drawable.ic_all_pause)
                tv_all_pause.setCompoundDrawablesWithIntrinsicBounds(pause, null, null, null)
            }
        }

        val edit = findViewById<TextView>(R.id.tv_edit)!!
        edit.setOnClickListener {
            // The edit label doubles as the mode flag: "编辑" enters edit mode and "取消" leaves it.
            if (edit.text == "编辑") {
                toggleEditLayout(true)
            } else if (edit.text == "取消") {
                toggleEditLayout(false)
            }
        }

        val selectAll = findViewById<Button>(R.id.btn_select_all)!!
        selectAll.setOnClickListener {
            // The button's own text chooses between selecting and clearing every item, and the
            // text then flips.
            if (selectAll.text == "全选") {
                selectAll()
                selectAll.text = "取消全选"
            } else {
                deselectAll()
                selectAll.text = "全选"
            }
        }

        val btn_delete = findViewById<Button>(R.id.btn_delete)!!
        btn_delete.setOnClickListener {
            // Removal goes through the iterator so the list can be changed during the loop without
            // a ConcurrentModificationException. For example, with 5 tasks of which 2 are checked,
            // both are deleted through the manager with the true flag and 3 remain.
            val iterator =
                taskList!!.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                if (task.isChecked) {
                    DownloadManager.getInstance().deleteTask(task, true)
                    iterator.remove()
                }
            }
            // Leaving edit mode calls deselectAll, which sets selectedCount back to 0 and
            // refreshes the adapter after the removals.
            toggleEditLayout(false)
        }
    }

    override fun initData() {
        val tv_title = findViewById<TextView>(R.id.tv_title)!!
        tv_title.text = downloadData!!.name
        adapter = DownloadDetailsListAdapter()
        val rv_list = findViewById<RecyclerView>(R.id.rv_list)!!
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.setAdapter(adapter)
        adapter!!.setNewData(taskList)
        DownloadManager.getInstance().addDownloadCallback(downloadCallback)
        DownloadManager.getInstance().addBatchListener(taskListCallback)
        adapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val task: VideoTaskItem = adapter!!.getItem(position) as VideoTaskItem
            LogUtil.logWithTag(TAG, "onItemClick: " + task)
            if (editMode) {
                LogUtil.logWithTag(TAG, "onItemClick1: " + task)

                // The count moves in step with the flag, so clicking the same item twice returns
                // selectedCount to its earlier value.
                if (!task.isChecked) {
                    selectedCount++
                    task.isChecked = true
                } else {
                    task.isChecked = false
                    selectedCount--
                }
                val btn_delete = findViewById<Button>(R.id.btn_delete)!!
                // With nothing selected, the delete button goes back to its plain, dimmed look;
                // otherwise it shows the count.
                if (selectedCount == 0) {
                    findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                    btn_delete.text = "删除"
                    btn_delete.setTextColor(getResources().getColor(R.color.op66_ffffff))

                } else {
                    val list = taskList!!

                    val btn_select_all = findViewById<Button>(R.id.btn_select_all)!!
                    // For example, with 4 tasks, checking the fourth makes selectedCount 4, equal
                    // to the size, so the button offers "取消全选" and delete reads "删除(4)".
                    if (selectedCount == list.size) {
                        btn_select_all.text = "取消全选"
                    } else {
                        btn_select_all.text = "全选"
                    }
                    btn_delete.text = "删除($selectedCount)"
                    btn_delete.setTextColor(getResources().getColor(R.color.color_ffffff))
                }
                // A full refresh redraws every row's check state, not only the clicked row.
                adapter.notifyDataSetChanged()
            } else {
                LogUtil.logWithTag(TAG, "onItemClick3: " + task)
                val bundle = Bundle()
                bundle.putString("KEY_VIDEO_ID", task.cid)
                bundle.putInt("KEY_EPISODE", task.episode)
                // The task itself is only passed on once it is completed, so a partial download is
                // never sent as download data.
                if (task.isCompleted()) bundle.putSerializable(
                    "KEY_DOWNLOAD_DATA",
                    task
                )
                bundle.putString("key_from", "下载列表")
                bundle.putString("key_tab_name", "")
                bundle.putSerializable("KEY_VIDEO_DATA", FavoriteVideoData());


                // Started from the application instance rather than this activity.
                ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), VodActivity::class.java, bundle)
            }
        })
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the two registrations made in initData, so later download events no longer reach
        // this activity's handler.
        DownloadManager.getInstance().removeDownloadCallback(downloadCallback)
        DownloadManager.getInstance().removeBatchListener(taskListCallback)
    }

    /**
     * Marks every task checked and sets selectedCount to the full list size; the select-all
     * button's text is left to the caller.
     */
    private fun selectAll() {
        if (adapter == null) {
            return
        }
        val list = taskList!!
        var i = 0
        val length = list.size
        while (i < length) {
            list[i].isChecked = true
            i++
        }
        adapter!!.notifyDataSetChanged()
        selectedCount = list.size
        val btn_delete = findViewById<Button>(R.id.btn_delete)!!
        btn_delete.text = "删除(" + selectedCount + ")"
        btn_delete.setTextColor(getResources().getColor(R.color.color_ffffff))
    }

    /**
     * Clears every check, restores the plain delete label and the "全选" text, and zeroes
     * selectedCount, keeping count and flags in step.
     */
    private fun deselectAll() {
        if (adapter == null) {
            return
        }

        for (task in taskList!!) {
            task.isChecked = false
        }
        adapter!!.notifyDataSetChanged()
        val btn_delete = findViewById<Button>(R.id.btn_delete)!!
        btn_delete.text = "删除"
        btn_delete.setTextColor(getResources().getColor(R.color.op66_ffffff))
        findViewById<Button>(R.id.btn_select_all)?.text = "全选"
        selectedCount = 0
    }

    /**
     * Leaving edit mode also clears every selection, so no checked item survives into normal mode,
     * where a click opens the video instead.
     */
    private fun setEditMode(edit: Boolean) {
        editable = edit
        if (edit) {
            editMode = true
        } else {
            editMode = false
            deselectAll()
        }
        adapter?.setEditMode(editable)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Shows or hides the edit bar and sets the matching label, then switches the mode, which on
     * hide also clears the selection.
     */
    fun toggleEditLayout(show: Boolean) {
        val checkedLayout = findViewById<LinearLayout>(R.id.ll_edit)!!
        val edit = findViewById<TextView>(R.id.tv_edit)!!
        if (show) {
            ViewVisibilityUtils.showViews(checkedLayout)
            edit.text = "取消"
        } else {
            ViewVisibilityUtils.hideViews(checkedLayout)
            edit.text = "编辑"
        }
        setEditMode(show)
    }

    private fun sendUpdateMessage(obj: VideoTaskItem) {
        val msg = Message()
        // The value 1 is the only case handleMessage acts on; any other what value would be
        // ignored.
        msg.what = 1
        msg.obj = obj
        handler.sendMessage(msg)
    }

}
