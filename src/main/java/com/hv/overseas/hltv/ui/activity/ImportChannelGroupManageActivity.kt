/*
 * Shows the imported channel groups in a two-column grid and lets the user select and delete them
 * in an edit mode. initData fetches the groups, keeps the returned list in groups and gives that
 * list to the adapter, and click positions are then used to index groups. Outside edit mode a tap
 * opens ImportChannelManageActivity with the tapped group. In edit mode a tap toggles its
 * selection, which is tracked in checkedCount, selectedIds and the button labels together. A
 * successful delete leaves edit mode and reloads, and every resume after the first reloads as
 * well.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.TelneRiaApp
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.ImportChannelGroup
import com.hv.overseas.hltv.model.bean.ImportChannelGroupData
import com.hv.overseas.hltv.ui.adapter.ImportChannelGroupListAdapter
import com.hv.overseas.hltv.util.ActivityNavigator
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.ViewVisibilityUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import app.api.ApiClient
import app.api.ResultCallback

class ImportChannelGroupManageActivity : BaseNewActivity(), View.OnClickListener {
    private val tag = ImportChannelGroupManageActivity::class.java.simpleName
    private var listAdapter: ImportChannelGroupListAdapter? = null
    /**
     * Mirrors editMode and is the value handed to the adapter's setEditMode.
     */
    private var checkable = true
    private var editMode = false
    /**
     * Makes the first onResume skip initData; every later resume reloads the groups, for example
     * after returning from the channel screen.
     */
    private var firstResume = true
    /**
     * Number of groups whose isChecked is true; it drives the delete button text and the
     * select-all label, so it must change together with isChecked and selectedIds.
     */
    private var checkedCount = 0
    private var groups: MutableList<ImportChannelGroup> = ArrayList()
    /**
     * Ids of the checked groups, joined into the delete request; a set, so adding the same id
     * twice keeps one entry.
     */
    private val selectedIds = HashSet<String>()

    override fun getLayoutId(): Int = R.layout.activity_import_channel_group_manage

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750)
        window.navigationBarColor = Color.parseColor("#141414")
        findViewById<ImageView>(R.id.back)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_edit)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_edit)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btn_delete)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btn_select_all)!!.setOnClickListener(this)
        // 列表
        findViewById<RecyclerView>(R.id.rv_list)!!.setLayoutManager(GridLayoutManager(this, 2))
        listAdapter = ImportChannelGroupListAdapter()
        findViewById<RecyclerView>(R.id.rv_list)!!.adapter = listAdapter
        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The click position indexes groups directly.
                val item = groups[position]
                if (editMode) {
                    // Toggles the item and updates the count and id set in the same step.
                    if (!item.isChecked) {
                        checkedCount++
                        item.isChecked = true
                        selectedIds.add(item.id)
                    } else {
                        item.isChecked = false
                        checkedCount--
                        selectedIds.remove(item.id)
                    }
                    // Example with 3 groups: checking two gives "删除(2)" and keeps "全选", and
                    // checking the third makes checkedCount equal groups.size, so the label
                    // becomes "取消全选", which the select-all handler reads as its state.
                    if (checkedCount == 0) {
                        findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                        // 删除
                        findViewById<Button>(R.id.btn_delete)!!.text = "删除"
                        findViewById<Button>(R.id.btn_delete)!!.setTextColor(resources.getColor(2131099876))
                    } else {
                        if (checkedCount == groups.size) {
                            findViewById<Button>(R.id.btn_select_all)!!.text = "取消全选"
                        } else {
                            findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                        }
                        findViewById<Button>(R.id.btn_delete)!!.text = "删除($checkedCount)"
                        findViewById<Button>(R.id.btn_delete)!!.setTextColor(resources.getColor(2131099746))
                    }
                    // Redraws every item so the changed check mark shows.
                    adapter!!.notifyDataSetChanged()
                } else {
                    // ImportChannelManageActivity reads the serialized group back under the same
                    // "KEY_DATA" key in its handlePageParams.
                    val bundle = Bundle()
                    bundle.putSerializable("KEY_DATA", item)
                    ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), ImportChannelManageActivity::class.java, bundle)
                }
            }
        })
    }

    override fun initData() {
        ApiClient.getInstance().getImportChannelGroups(object : ResultCallback<ImportChannelGroupData> {
            override fun onSuccess(data: ImportChannelGroupData) {
                // A null or empty source list is handled the same way as a failed request.
                if (data.sources != null && data.sources.size > 0) {
                    // 有数据
                    ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_no_data))
                    ViewVisibilityUtils.showViews(findViewById<RecyclerView>(R.id.rv_list))
                    // groups is replaced before clearSelection, so the reset acts on the new items
                    // and zeroes the count and ids left from the old list.
                    groups = data.sources
                    listAdapter?.setNewData(data.sources)
                    clearSelection()
                    findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                    // In edit mode iv_edit stays hidden, because tv_edit is showing in its place.
                    if (!editMode)
                        ViewVisibilityUtils.showViews(findViewById<ImageView>(R.id.iv_edit))
                } else {
                    // An empty groups list makes the iv_edit handler refuse to enter edit mode.
                    if (groups.size > 0)
                        groups.clear()
                    ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_no_data))
                    ViewVisibilityUtils.hideViews(findViewById<RecyclerView>(R.id.rv_list), findViewById<ImageView>(R.id.iv_edit))
                }
            }

            // On failure the screen shows the no-data view, as it does for an empty result.
            override fun onFailure(code: Int, msg: String?) {
                if (groups.size > 0)
                    groups.clear()
                ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_no_data))
                ViewVisibilityUtils.hideViews(findViewById<RecyclerView>(R.id.rv_list), findViewById<ImageView>(R.id.iv_edit))
            }
        })
    }

    /**
     * Unchecks every group, resets the delete button and zeroes checkedCount and selectedIds; the
     * select-all label is left for the caller to set.
     */
    private fun clearSelection() {
        if (listAdapter == null)
            return

        for (i in 0 until groups.size) {
            val item = groups[i]
            item.isChecked = false
        }
        listAdapter!!.notifyDataSetChanged()
        findViewById<Button>(R.id.btn_delete)!!.text = "删除"
        findViewById<Button>(R.id.btn_delete)!!.setTextColor(resources.getColor(2131099876))
        checkedCount = 0
        selectedIds.clear()
    }

    /**
     * Checks every group and sets the count to groups.size; for example 4 groups give "删除(4)" with
     * all 4 ids in selectedIds.
     */
    private fun selectAll() {
        if (listAdapter == null)
            return

        for (i in 0 until groups.size) {
            val item = groups[i]
            item.isChecked = true
        }
        listAdapter!!.notifyDataSetChanged()
        checkedCount = groups.size
        findViewById<Button>(R.id.btn_delete)!!.text = "删除($checkedCount)"
        findViewById<Button>(R.id.btn_delete)!!.setTextColor(resources.getColor(2131099746))
        for (i in 0 until groups.size) {
            val id = groups[i].id
            selectedIds.add(id)
        }
    }

    override fun handlePageParams(params: Bundle) {
        super.handlePageParams(params)
    }

    /**
     * 切换编辑模式
     */
    fun toggleEditMode(enable: Boolean) {
        // Enabling shows the edit bar and tv_edit and hides iv_edit; disabling does the reverse.
        if (enable) {
            // 显示编辑按钮
            ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.showViews(findViewById<TextView>(R.id.tv_edit))
            ViewVisibilityUtils.hideViews(findViewById<ImageView>(R.id.iv_edit))
        } else {
            // 隐藏编辑按钮
            ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.hideViews(findViewById<TextView>(R.id.tv_edit))
            ViewVisibilityUtils.showViews(findViewById<ImageView>(R.id.iv_edit))
        }
        // When disabling, setEditMode already runs clearSelection; the clear after it empties
        // selectedIds in both cases.
        setEditMode(enable)
        selectedIds.clear()
    }

    /**
     * Stores the mode and pushes it to the adapter, then redraws so items show or hide their check
     * state.
     */
    private fun setEditMode(mode: Boolean) {
        checkable = mode
        if (mode) {
            editMode = true
        } else {
            editMode = false
            // Leaving edit mode drops every selection and resets the select-all label.
            clearSelection()
            findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
        }
        listAdapter?.setEditMode(checkable)
        listAdapter?.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back -> {
                finish()
            }
            R.id.tv_edit -> {
                toggleEditMode(false)
            }
            R.id.iv_edit -> {
                // Edit mode cannot be entered while no groups are loaded.
                if (groups.isEmpty()) {
                    return
                }
                toggleEditMode(true)
            }
            R.id.btn_delete -> {
                // Pressing delete with nothing selected does nothing.
                if (selectedIds.size == 0)
                    return
                // Joins the ids with commas, e.g. a, b, c gives "a,b,c"; the order follows the
                // set's iteration, not the grid order.
                val ids = StringBuilder()
                for (i in 0 until selectedIds.size) {
                    ids.append(selectedIds.elementAt(i))
                    if (i != selectedIds.size - 1)
                        ids.append(",")
                }
                ApiClient.getInstance().deleteById(ids.toString(), object : ResultCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                        // Only a non-null result counts as success; a null result shows no toast
                        // and keeps edit mode.
                        if (null != data) {
                            CommonToast.showToast("删除成功")
                            toggleEditMode(false)
                            initData()
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        CommonToast.showToast("删除失败")
                    }
                })
            }
            R.id.btn_select_all -> {
                // The button's own text holds the state: "全选" means the next press selects all,
                // and anything else clears.
                if (findViewById<Button>(R.id.btn_select_all)!!.text == "全选") {
                    selectAll()
                    findViewById<Button>(R.id.btn_select_all)!!.text = "取消全选"
                } else {
                    clearSelection()
                    findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows the initial load, so only later resumes reload.
        if (!firstResume) {
            initData()
        }
        firstResume = false
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Subscribed to the event bus only between onStart and onStop.
        EventBusUtils.registerSafely(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }
}
