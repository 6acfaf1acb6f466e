/*
 * Builds a channel group from pasted text. Each line of the form name,url becomes a source, and
 * sources whose URL passes UrlValidator are appended to channelSources, keeping at most 100. The
 * sources are then shown in a list that supports multi-select deletion, and the group name plus
 * the sources are posted as JSON. channelSources is the one list shared by parsing, the adapter,
 * item selection, deletion and the request body. selectable and selectedCount are changed only
 * through the edit-mode and selection methods, and those methods also keep the button labels in
 * step. A group can only be created after at least one add has succeeded, because the create
 * button lives in the edit panel that a successful add reveals.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.ImportChannelSource
import com.hv.overseas.hltv.ui.adapter.BuildChannelListAdapter
import com.hv.overseas.hltv.util.ActivityNavigator
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.LogUtil
import com.hv.overseas.hltv.util.ViewVisibilityUtils.hideViews
import com.hv.overseas.hltv.util.ViewVisibilityUtils.showViews
import com.hv.overseas.hltv.widget.toast.CommonToast

import app.api.ApiClient
import app.api.ResultCallback

import app.analytics.EventLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import validator.UrlValidator

import org.json.JSONArray
import org.json.JSONObject

class BuildChannelGroupActivity : BaseNewActivity() {
    private val TAG = "BuildChannelGroupActivity"
    
    override fun getLayoutId(): Int {
        return R.layout.activity_build_channel_group
    }

    override fun initData() {
    }

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
    }

    private var channelAdapter: BuildChannelListAdapter? = null
    /**
     * Parsing appends to this list and never clears it, so repeated adds accumulate. Clicks index
     * into it by adapter position, so it must stay in the same order as the rows the adapter
     * shows.
     */
    private var channelSources: MutableList<ImportChannelSource> = mutableListOf()
    private var editMode = true
    /**
     * Gates item clicks. It is true only while setEditMode(true) is in effect, so taps outside
     * edit mode change nothing.
     */
    private var selectable = false
    /**
     * Number of checked items. The item click listener, selectAll and deselectAll each update it,
     * and it decides which labels the delete and select-all buttons show.
     */
    private var selectedCount = 0


    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750)
        window.navigationBarColor = Color.parseColor("#141414")

        findViewById<ImageView>(R.id.back)!!.setOnClickListener { onBackClick() }
        findViewById<Button>(R.id.btn_to_live)!!.setOnClickListener { onToLiveClick() }
        findViewById<Button>(R.id.btn_add)!!.setOnClickListener { onAddClick() }
        findViewById<Button>(R.id.btn_create)!!.setOnClickListener { onCreateClick() }
        findViewById<ImageView>(R.id.iv_edit)!!.setOnClickListener { onEditClick() }
        findViewById<TextView>(R.id.tv_edit)!!.setOnClickListener { onCancelEditClick() }
        findViewById<Button>(R.id.btn_delete)!!.setOnClickListener { onDeleteClick() }
        findViewById<Button>(R.id.btn_select_all)!!.setOnClickListener { onSelectAllClick() }

        channelAdapter = BuildChannelListAdapter()
        findViewById<RecyclerView>(R.id.rv_channel)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_channel)!!.adapter = channelAdapter
        // The item is looked up before the selectable check. This relies on position i being valid
        // in channelSources.
        channelAdapter?.setOnItemClickListener { obj, _, i ->
            val item = channelSources[i]
            if (!selectable) return@setOnItemClickListener

            if (item.isChecked == false) {
                selectedCount++
                item.isChecked = true
            } else {
                item.isChecked = false
                selectedCount--
            }
            // Labels follow the count. With 0 checked, both buttons get their plain labels and the
            // default delete color. With 3 of 3 checked, select-all shows 取消全选 and delete shows
            // 删除(3). With 2 of 3 checked, they show 全选 and 删除(2).
            if (selectedCount == 0) {
                findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                findViewById<Button>(R.id.btn_delete)!!.text = "删除"
                findViewById<Button>(R.id.btn_delete)!!.setTextColor(resources.getColor(2131099876))
            } else {
                if (selectedCount == channelSources.size) {
                    findViewById<Button>(R.id.btn_select_all)!!.text = "取消全选"
                } else {
                    findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                }
                findViewById<Button>(R.id.btn_delete)!!.text = "删除($selectedCount)"
                findViewById<Button>(R.id.btn_delete)!!.setTextColor(resources.getColor(2131099746))
            }
            // obj is the adapter that raised the click. A full refresh redraws the changed
            // checkbox state.
            obj.notifyDataSetChanged()
        }



        findViewById<EditText>(R.id.et_channel)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Runs before every edit, so a previous parse error disappears as soon as the user
                // types.
                hideViews(findViewById(R.id.tv_error))
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<LinearLayout>(R.id.ll_add_channel_group)!!.setOnClickListener { onAddChannelGroupClick() }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onToLiveClick() {
        val bundle = Bundle().apply {
            putBoolean("isToLive", true)
        }
        ActivityNavigator.startActivityWithFlags(this, HomeActivity::class.java, true, bundle)
    }

    /**
     * Returns to the input panel and clears only the channel text. The group name and the already
     * accepted sources are kept, so the next parse appends to them.
     */
    private fun onAddClick() {
        showViews(findViewById(R.id.fl_channel_group_input))
        findViewById<EditText>(R.id.et_channel)!!.setText(null)
        hideViews(findViewById(R.id.fl_channel_group_edit), findViewById(R.id.iv_edit))
        findViewById<TextView>(R.id.tv_title)!!.text = "创建频道组"
        try {
            val trackData: HashMap<String, Any> = HashMap()
            trackData["bon_name"] = "继续添加"
            EventLogger.onEvent("releasedetails__bonclick", trackData)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onCreateClick() {
        // The event below is logged as soon as the request is submitted, whatever the server later
        // answers.
        createChannelGroup()
        try {
            val trackData: HashMap<String, Any> = HashMap()
            trackData["bon_name"] = "创建"
            EventLogger.onEvent("releasedetails__bonclick", trackData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onEditClick() {
        // The edit bar is shown and the create bar hidden even when the list is empty. Selection
        // is enabled only when there is at least one item.
        showViews(findViewById(R.id.ll_edit))
        hideViews(findViewById(R.id.ll_create))
        if (channelSources.isEmpty()) return
        toggleEditMode(true)
        try {
            val trackData: HashMap<String, Any> = HashMap()
            trackData["bon_name"] = "编辑频道"
            EventLogger.onEvent("releasedetails__bonclick", trackData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onDeleteClick() {
        // Removal goes through the iterator so the list can shrink during traversal without a
        // ConcurrentModificationException. Rows are redrawn through toggleEditMode(false), which
        // calls setEditMode and then deselectAll. That path also resets selectedCount to 0.
        val iterator = channelSources.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isChecked == true) {
                iterator.remove()
            }
        }
        showViews(findViewById(R.id.ll_create))
        hideViews(findViewById<TextView>(R.id.tv_add_success))
        toggleEditMode(false)
        try {
            val trackData: HashMap<String, Any> = HashMap()
            trackData["bon_name"] = "删除"
            EventLogger.onEvent("releasedetails__bonclick", trackData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCancelEditClick() {
        hideViews(findViewById(R.id.ll_edit))
        showViews(findViewById(R.id.ll_create))
        // Leaving edit mode clears every check through setEditMode, so no selection survives into
        // the next edit session.
        toggleEditMode(false)
    }

    private fun onSelectAllClick() {
        // The button's own text serves as the state. It must match exactly the strings set by the
        // item click listener, selectAll and deselectAll, otherwise this always takes the deselect
        // branch.
        if (findViewById<Button>(R.id.btn_select_all)!!.text == "全选") {
            selectAll()
            findViewById<Button>(R.id.btn_select_all)!!.text = "取消全选"
        } else {
            deselectAll()
            findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
        }
    }

    private fun onAddChannelGroupClick() {
        // Both fields are required. An empty one shows a toast and returns before the progress bar
        // or any parsing starts.
        if (findViewById<EditText>(R.id.et_channel_group_name)!!.text.toString().isEmpty()) {
            CommonToast.showToast("请输入频道组名称")
            return
        }
        if (findViewById<EditText>(R.id.et_channel)!!.text.toString().isEmpty()) {
            CommonToast.showToast("请输入频道")
            return
        }

        showViews(findViewById<ProgressBar>(R.id.progressBar))
        // The coroutine runs on Main, and parsing runs in the IO block. Every UI change inside
        // that block is switched back to Main. The progress bar is hidden and the click event
        // logged only after the whole IO block has returned.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                var text = findViewById<EditText>(R.id.et_channel)!!.text.toString()
                // 替换中文逗号
                text = text.replace("，", ",")
                // 按照换行符分割
                LogUtil.logWithTag(TAG, "text: $text")
                val lines = text.split(System.lineSeparator())
                LogUtil.logWithTag(TAG, "lines: ${lines.size}")
                val list = mutableListOf<ImportChannelSource>()
                lines.forEach {
                    // 按照逗号分割
                    val itemList = it.split(",")
                    val importChannelSource = ImportChannelSource()
                    // A line without a comma still adds an empty source, which is flagged below.
                    // For "A,u,extra" the name is A, the URL is u, and anything after the second
                    // field is ignored.
                    if (itemList.size > 1) {
                        importChannelSource.name = itemList[0]
                        importChannelSource.url = itemList[1]
                    }
                    list.add(importChannelSource)
                }
                list.forEach {
                    LogUtil.logWithTag(TAG, "item: $it")
                    // A missing URL shows the error label but does not stop the loop, so the other
                    // lines can still be accepted. A URL that fails UrlValidator is dropped
                    // without any message.
                    if (it.url.isNullOrEmpty()) {
                        withContext(Dispatchers.Main) {
                            showViews(findViewById(R.id.tv_error))
                        }
                    } else {
                        if (UrlValidator.isValidUrl(it.url)) {
                            channelSources.add(it)
                        }
                    }
                }

                // The cap applies to the accumulated list, not to this paste alone. For example,
                // 80 existing plus 50 new gives 130, a toast is shown, and the first 100 in
                // insertion order are kept, so earlier adds take precedence.
                if (channelSources.size > 100) {
                    withContext(Dispatchers.Main) {
                        CommonToast.showToast("频道数量不能超过100个,超过仅保留前100个频道")
                    }
                    channelSources = channelSources.subList(0, 100)
                }

                // Nothing is accepted overall, so the input panel stays open with the error label
                // and a failure event is logged.
                if (channelSources.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        showViews(findViewById(R.id.tv_error))
                        try {
                            val trackData: HashMap<String, Any> = HashMap()
                            trackData["inspect_type"] = "失败"
                            EventLogger.onEvent("release_bonclick", trackData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                } else {
                    // Switches to the list panel and hands channelSources to the adapter. The
                    // success text formats add_channel_success with the current total count.
                    withContext(Dispatchers.Main) {
                        hideViews(findViewById(R.id.fl_channel_group_input))
                        showViews(findViewById(R.id.fl_channel_group_edit), findViewById(R.id.iv_edit))
                        findViewById<TextView>(R.id.tv_title)!!.text = "已添加频道"
                        channelAdapter?.setNewData(channelSources)
                        findViewById<TextView>(R.id.tv_add_success)!!.text =
                            getString(R.string.add_channel_success, channelSources.size)
                        try {
                            val trackData: HashMap<String, Any> = HashMap()
                            trackData["inspect_type"] = "成功"
                            EventLogger.onEvent("release_bonclick", trackData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                LogUtil.logWithTag(TAG, "validateList: $channelSources")
            }

            hideViews(findViewById<ProgressBar>(R.id.progressBar))
            try {
                val trackData: HashMap<String, Any> = HashMap()
                trackData["bon_name"] = "检测并添加"
                EventLogger.onEvent("releasedetails__bonclick", trackData)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Swaps which of ll_edit, tv_edit and iv_edit are visible, then calls setEditMode so the flags
     * and the adapter match the visible controls.
     */
    fun toggleEditMode(isEditMode: Boolean) {
        if (isEditMode) {
            showViews(findViewById(R.id.ll_edit))
            showViews(findViewById(R.id.tv_edit))
            hideViews(findViewById(R.id.iv_edit))
        } else {
            hideViews(findViewById(R.id.ll_edit))
            hideViews(findViewById(R.id.tv_edit))
            showViews(findViewById(R.id.iv_edit))
        }
        setEditMode(isEditMode)
    }


    /**
     * Does nothing when the adapter is null. Otherwise it checks every item and sets the count to
     * the list size. The select-all label is left to the caller.
     */
    private fun selectAll() {
        channelAdapter?.let { adapter ->
            for (i in channelSources.indices) {
                channelSources[i].isChecked = true
            }
            adapter.notifyDataSetChanged()
            selectedCount = channelSources.size
            findViewById<Button>(R.id.btn_delete)!!.text = "删除($selectedCount)"
            findViewById<Button>(R.id.btn_delete)!!.setTextColor(resources.getColor(2131099746))
        }
    }

    /**
     * Unlike selectAll, this also resets the select-all label itself, because setEditMode calls it
     * without going through onSelectAllClick.
     */
    private fun deselectAll() {
        channelAdapter?.let {
            for (i in channelSources.indices) {
                channelSources[i].isChecked = false
            }
            it.notifyDataSetChanged()
            findViewById<Button>(R.id.btn_delete)!!.text = "删除"
            findViewById<Button>(R.id.btn_delete)!!.setTextColor(resources.getColor(2131099876))
            findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
            selectedCount = 0
        }
    }

    private fun setEditMode(isEditMode: Boolean) {
        editMode = isEditMode
        // Leaving edit mode always clears the selection, so stale checks can never feed a later
        // delete.
        if (editMode) {
            selectable = true
        } else {
            selectable = false
            deselectAll()
        }
        channelAdapter?.setEditMode(editMode)
        channelAdapter?.notifyDataSetChanged()
    }



    /**
     * The body has the shape {"name": <group name>, "sources": [...]}.
     */
    fun createChannelGroup() {
        val json = JSONObject()
        json.put("name", findViewById<EditText>(R.id.et_channel_group_name)!!.text.toString())
        // sources is parsed from the list's string form. This requires
        // ImportChannelSource.toString to render each element as a JSON object, otherwise
        // JSONArray throws JSONException, which is not caught here.
        val jsonArray = JSONArray(channelSources.toString())
        LogUtil.logWithTag(TAG, "jsonArray: $jsonArray")
        json.put("sources", jsonArray)
        val jsonData = json.toString()
        val requestBody = jsonData.toRequestBody("application/json".toMediaTypeOrNull())
        // On success, the import-success panel is shown, the edit icon is hidden and a success
        // event is logged. On failure, the server's message is shown as a toast.
        ApiClient.getInstance().submitBodyAction(requestBody,
            object : ResultCallback<Any>{
                override fun onSuccess(data: Any?) {
                    showViews(findViewById(R.id.ll_import_success))
                    hideViews(findViewById<ImageView>(R.id.iv_edit))
                    try {
                        val trackData: HashMap<String, Any> = HashMap()
                        trackData["performer_name"] = "去看看"
                        EventLogger.onEvent("releasesuccess_bonclick", trackData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    CommonToast.showToast(msg)
                }

            })
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every start, and onStop unregisters this activity.
        EventBusUtils.registerSafely(this)
    }

    /**
     * Unregistering here pairs with registerSafely in onStart.
     */
    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }
}
