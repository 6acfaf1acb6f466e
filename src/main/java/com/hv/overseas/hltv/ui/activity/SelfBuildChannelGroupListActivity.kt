/*
 * Shows the user's self-built channel groups in a two-column grid, with an edit mode for picking
 * several groups and deleting them on the server. initData fetches the list into the groups field
 * and passes it to the adapter, or shows the no-data layout instead. Outside edit mode, tapping an
 * item opens EditChannelGroupActivity for that group; in edit mode, a tap toggles the group's
 * isChecked flag. The editing flag, checkedCount, each group's isChecked and the labels of the
 * select-all and delete buttons form shared state that the click handlers, selectAll, deselectAll
 * and setEditMode must keep in step. A successful delete reloads the list and leaves edit mode.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventLogger
import app.api.ApiClient
import app.api.ResultCallback
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.TelneRiaApp
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.SelfBuildChannelGroup
import com.hv.overseas.hltv.model.bean.SelfBuildChannelGroupData
import com.hv.overseas.hltv.ui.adapter.SelfBuildChannelGroupListAdapter
import com.hv.overseas.hltv.util.ActivityNavigator
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.ViewVisibilityUtils
import com.hv.overseas.hltv.widget.toast.CommonToast

/**
 * 自有频道组 页面
 **/
class SelfBuildChannelGroupListActivity : BaseNewActivity() {

    /**
     * Null until initViews creates it, so every use goes through a safe call or returns early.
     */
    private var adapter: SelfBuildChannelGroupListAdapter? = null
    /**
     * Set only by setEditMode; decides whether an item tap toggles selection or opens the editor.
     */
    private var editing = false
    /**
     * Count of groups whose isChecked is true: item taps add or subtract one, selectAll sets it to
     * groups.size and deselectAll resets it to 0; the button labels are built from it.
     */
    private var checkedCount = 0
    private val mTag = "BuildChannelGroupActivity"
    /**
     * Replaced on each successful load; adapter positions index into it, so it must hold the same
     * items in the same order as the adapter.
     */
    private var groups: MutableList<SelfBuildChannelGroup> = mutableListOf()
    /**
     * Cleared and rebuilt from the checked groups on each delete click.
     */
    private var selectId: MutableList<String> = mutableListOf()
    /**
     * Mirrors editing and is what the adapter receives as its edit flag.
     */
    private var selectable = true
    /**
     * Lets onResume skip the reload on the first resume only.
     */
    private var firstLoad = true

    override fun getLayoutId(): Int {
        return R.layout.activity_channel_group_list
    }

    /**
     * A null sources field, an empty list and a failed request all end the same way: the no-data
     * layout is shown and the grid and edit icon are hidden. Only a non-empty list shows them and
     * refreshes the adapter.
     */
    override fun initData() {
        ApiClient.getInstance().getSelfBuildChannelGroups(object : ResultCallback<SelfBuildChannelGroupData> {
            override fun onSuccess(data: SelfBuildChannelGroupData) {
                if (data.sources == null) {
                    ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_no_data))
                    ViewVisibilityUtils.hideViews(
                        findViewById<RecyclerView>(R.id.rv_channel_group), findViewById<ImageView>(
                            R.id.iv_edit
                        )
                    )
                    return
                }
                groups = data.sources as MutableList<SelfBuildChannelGroup>
                if (groups.isEmpty()) {
                    ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_no_data))
                    ViewVisibilityUtils.hideViews(
                        findViewById<RecyclerView>(R.id.rv_channel_group), findViewById<ImageView>(
                            R.id.iv_edit
                        )
                    )
                } else {
                    ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_no_data))
                    ViewVisibilityUtils.showViews(
                        findViewById<RecyclerView>(R.id.rv_channel_group), findViewById<ImageView>(
                            R.id.iv_edit
                        )
                    )
                    // Skipped by the safe call if the adapter has not been created yet.
                    adapter?.setNewData(groups)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_no_data))
                ViewVisibilityUtils.hideViews(
                    findViewById<RecyclerView>(R.id.rv_channel_group), findViewById<ImageView>(
                        R.id.iv_edit
                    )
                )
            }
        })
    }

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750)
        window.navigationBarColor = Color.parseColor("#141414")
        findViewById<ImageView>(R.id.back)!!
            .setOnClickListener { onBackClick(it) }
        findViewById<Button>(R.id.btn_create)!!
            .setOnClickListener { openCreateGroup(it) }
        findViewById<ImageView>(R.id.iv_edit)!!
            .setOnClickListener { onEditClick(it) }
        findViewById<TextView>(R.id.tv_edit)!!
            .setOnClickListener { onCancelEditClick(it) }
        findViewById<Button>(R.id.btn_delete)!!
            .setOnClickListener { onDeleteClick(it) }
        findViewById<Button>(R.id.btn_select_all)!!
            .setOnClickListener { onSelectAllClick(it) }

        adapter = SelfBuildChannelGroupListAdapter()
        findViewById<RecyclerView>(R.id.rv_channel_group)!!.layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_channel_group)!!.adapter = adapter
        // The position comes from the adapter and is used to index groups, which is why both must
        // hold the same list.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val sourceInfo = groups[position]
            if (editing) {
                // Example with 3 groups: tapping two unchecked items makes checkedCount 2, so the
                // labels read "删除(2)" and "全选"; tapping the third reaches groups.size and the
                // select-all label becomes "取消全选".
                if (!sourceInfo.isChecked) {
                    checkedCount++
                    sourceInfo.isChecked = true
                } else {
                    sourceInfo.isChecked = false
                    checkedCount--
                }
                // With nothing checked, the delete label loses its count and takes the other text
                // color.
                if (checkedCount == 0) {
                    findViewById<Button>(R.id.btn_select_all)!!
                        .text = "全选"
                    findViewById<Button>(R.id.btn_delete)!!
                        .text = "删除"
                    findViewById<Button>(R.id.btn_delete)!!
                        .setTextColor(resources.getColor(2131099876))
                } else {
                    if (checkedCount == groups.size) {
                        findViewById<Button>(R.id.btn_select_all)!!
                            .text = "取消全选"
                    } else {
                        findViewById<Button>(R.id.btn_select_all)!!
                            .text = "全选"
                    }
                    findViewById<Button>(R.id.btn_delete)!!
                        .text = "删除($checkedCount)"
                    findViewById<Button>(R.id.btn_delete)!!
                        .setTextColor(resources.getColor(2131099746))
                }
                // Redraws every item so the changed check mark shows.
                adapter.notifyDataSetChanged()
            } else {
                // Opens the editor from the application instance, passing the tapped group's id
                // under "key_group_id".
                val app = TelneRiaApp.getInstance()
                val bundle = Bundle()
                bundle.putString("key_group_id", sourceInfo.id)
                ActivityNavigator.startActivityWithParams(app, EditChannelGroupActivity::class.java, bundle)
            }
        }
    }

    /**
     * Swaps the edit bar and cancel text for the edit icon and create button, then calls
     * setEditMode to set the flags and adapter; turning edit off also clears every selection
     * through deselectAll.
     */
    fun setEditState(isEdit: Boolean) {
        if (isEdit) {
            ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.showViews(findViewById<TextView>(R.id.tv_edit))
            ViewVisibilityUtils.hideViews(findViewById<ImageView>(R.id.iv_edit))
            ViewVisibilityUtils.hideViews(findViewById<Button>(R.id.btn_create))
        } else {
            ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.hideViews(findViewById<TextView>(R.id.tv_edit))
            ViewVisibilityUtils.showViews(findViewById<ImageView>(R.id.iv_edit))
            ViewVisibilityUtils.showViews(findViewById<Button>(R.id.btn_create))
        }
        setEditMode(isEdit)
    }

    /**
     * Navigation happens before logging, and any exception thrown while logging is printed without
     * being passed on.
     */
    private fun openCreateGroup(view: View) {
        ActivityNavigator.startActivity(this, BuildChannelGroupActivity::class.java)
        try {
            val datas = HashMap<String, Any>()
            datas["bon_name"] = "创建频道组"
            EventLogger.logEvent("releasemanag_bonclick", datas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The edit bar is shown and the create button hidden before the empty check, so with no groups
     * only those two views change and edit mode is not entered.
     */
    private fun onEditClick(view: View) {
        ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_edit))
        ViewVisibilityUtils.hideViews(findViewById<Button>(R.id.btn_create))
        if (groups.isEmpty()) {
            return
        }
        setEditState(true)
    }

    private fun onCancelEditClick(view: View) {
        ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_edit))
        ViewVisibilityUtils.showViews(findViewById<Button>(R.id.btn_create))
        setEditState(false)
    }

    /**
     * Unchecks every group, resets checkedCount to 0 and restores the plain labels; it returns
     * without doing anything if the adapter does not exist.
     */
    private fun deselectAll() {
        val adapter = adapter ?: return
        for (i in groups.indices) {
            val sourceInfo = groups[i]
            sourceInfo.isChecked = false
        }
        adapter.notifyDataSetChanged()
        findViewById<Button>(R.id.btn_delete)!!
            .text = "删除"
        findViewById<Button>(R.id.btn_delete)!!
            .setTextColor(resources.getColor(2131099876))
        checkedCount = 0
        findViewById<Button>(R.id.btn_select_all)!!
            .text = "全选"

    }

    /**
     * Leaves the select-all label alone; onSelectAllClick sets it after this call.
     */
    private fun selectAll() {
        val adapter = adapter ?: return
        for (i in groups.indices) {
            val sourceInfo = groups[i]
            sourceInfo.isChecked = true
        }
        adapter.notifyDataSetChanged()

        checkedCount = groups.size
        findViewById<Button>(R.id.btn_delete)!!
            .text = "删除($checkedCount)"
        findViewById<Button>(R.id.btn_delete)!!
            .setTextColor(resources.getColor(2131099746))
    }

    /**
     * Collects the ids of the checked groups, joins them and sends them in one request.
     */
    private fun onDeleteClick(view: View) {
        if (selectId.size > 0) {
            selectId.clear()
        }
        for (i in groups.indices) {
            val sourceInfo = groups[i]
            if (sourceInfo.isChecked) {
                selectId.add(sourceInfo.id)
            }
        }
        // Example: checked ids "7", "9" and "12" join to "7,9,12", with no comma after the last
        // one. With none checked, an empty string is sent.
        val ids = StringBuilder()
        for (j in selectId.indices) {
            ids.append(selectId[j])
            if (j != selectId.size - 1) ids.append(",")
        }
        ApiClient.getInstance().submitStringAction(ids.toString(), object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // Reloads the list, then leaves edit mode, which also unchecks every group; the
                // log entry reuses the same joined id string.
                initData()
                setEditState(false)
                // 埋点
                try {
                    val map = HashMap<String, Any>()
                    map["bon_name"] = "删除频道组"
                    map["channel_id"] = ids.toString()
                    EventLogger.logEvent("releasemanag_bonclick", map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Failure shows a toast and also leaves edit mode, so the selection is lost.
            override fun onFailure(code: Int, msg: String?) {
                CommonToast.showToast("删除失败")
                setEditState(false)
            }
        })
    }

    /**
     * Picks the action from the button's current text, so every other place that changes
     * checkedCount must also keep this label up to date.
     */
    private fun onSelectAllClick(view: View) {
        if (findViewById<Button>(R.id.btn_select_all)!!
            .text == "全选"
        ) {
            selectAll()
            findViewById<Button>(R.id.btn_select_all)!!
                .text = "取消全选"
        } else {
            deselectAll()
            findViewById<Button>(R.id.btn_select_all)!!
                .text = "全选"
        }

    }

    /**
     * With false it also calls deselectAll, so leaving edit mode always clears the selection
     * before the adapter is redrawn.
     */
    private fun setEditMode(b: Boolean) {
        selectable = b
        if (b) {
            editing = true
        } else {
            editing = false
            deselectAll()
        }
        adapter?.setEditMode(selectable)
        adapter?.notifyDataSetChanged()

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The first resume does no reload; every later resume calls initData, so groups created or
     * edited in other screens show up on return.
     */
    override fun onResume() {
        super.onResume()
        if (!firstLoad) {
            initData()
        }
        firstLoad = false
    }

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
    }


    /**
     * Registering in onStart and unregistering in onStop keep the two calls paired for each
     * visible period.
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
