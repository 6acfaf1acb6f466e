/*
 * Lets the user edit a channel group: it loads the group by the id passed in the page bundle,
 * lists its channel sources, adds sources pasted as "name,url" lines, deletes the checked ones and
 * saves the whole group back. The mutable list sources is the one working copy; the adapter is
 * handed that same list object, and every add or delete changes or replaces it before the adapter
 * is refreshed. Selection lives both in each source's isChecked flag and in selectedCount, which
 * the item click handler, selectAll and deselectAll keep in step. The loaded group only reaches
 * the list if initViews has already created channelAdapter, because that update goes through a
 * null-safe call.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.BuildChannelGroup
import com.hv.overseas.hltv.model.bean.ImportChannelSource
import com.hv.overseas.hltv.ui.adapter.BuildChannelListAdapter
import com.hv.overseas.hltv.util.ActivityNavigator
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import com.hv.overseas.hltv.util.LogUtil
import com.hv.overseas.hltv.util.ViewVisibilityUtils
import com.hv.overseas.hltv.widget.toast.CommonToast
import app.analytics.EventLogger
import validator.UrlValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class EditChannelGroupActivity : BaseNewActivity() {
    private var channelAdapter: BuildChannelListAdapter? = null
    /**
     * Mirrors the flag last passed to the adapter's setEditMode; the adapter only learns it
     * through setEditMode, not from this initial value.
     */
    private var isEditMode = true
    /**
     * Gates item clicks: only while true does tapping a row toggle its isChecked flag and change
     * selectedCount.
     */
    private var isSelectionMode = false
    /**
     * Count of sources with isChecked set, kept in step by hand; selectAll sets it to sources.size
     * and deselectAll sets it to 0.
     */
    private var selectedCount = 0

    private var groupId : String? = null
    private val tag = "BuildChannelGroupActivity"

    /**
     * Working list of channel sources, read by item clicks, the delete button and
     * uploadChannelGroup, and grown by parseChannels.
     */
    private var sources = mutableListOf<ImportChannelSource>()
    private var pendingSources = mutableListOf<ImportChannelSource>()

    // 布局资源
    override fun getLayoutId(): Int = R.layout.activity_edit_channel_group

    override fun handlePageParams(bundle: Bundle) {
        super.handlePageParams(bundle)
        // If the key is absent, groupId stays null and is sent as-is to both the load request and
        // the save body.
        groupId = bundle.getString("key_group_id")
    }

    override fun initData() {
        ApiClient.getInstance().getBuildChannelGroup(groupId, object: ResultCallback<BuildChannelGroup> {
            override fun onSuccess(group: BuildChannelGroup?) {
                // A null group returns early; an empty name leaves the name field as it is.
                if(group == null){
                    return
                }
                if(!group.name.isNullOrEmpty()){
                    val editable: Editable = Editable.Factory.getInstance().newEditable(group?.name)
                    findViewById<EditText>(R.id.et_channel_group_name)!!.setText(editable)
                }
                // Sources are replaced only when the loaded group has at least one; sources then
                // becomes the group's own list, and the adapter is given that same list.
                if(group?.sources?.size!! > 0){
                    sources = group?.sources as MutableList<ImportChannelSource>
                    channelAdapter?.setNewData(group?.sources)
                    findViewById<TextView>(R.id.tv_channel_num)!!.text = "频道(${sources.size})"
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                CommonToast.showToast(msg)
                // A failed load disables submit, so a group whose data never arrived cannot be
                // saved.
                findViewById<Button>(R.id.btn_submit)!!.isEnabled = false
            }

        })
    }

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750)
        window.navigationBarColor = Color.parseColor("#141414")

        findViewById<ImageView>(R.id.back)!!.setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.btn_to_live)!!.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isToLive", true)
            // Goes to HomeActivity with the isToLive flag set in its bundle.
            ActivityNavigator.startActivityWithFlags(this, HomeActivity::class.java, true, bundle)
        }

        findViewById<Button>(R.id.btn_add)!!.setOnClickListener {
            // Switches from the edit pane to the add pane and hides the edit icon while adding.
            ViewVisibilityUtils.showViews(findViewById<View>(R.id.fl_channel_group_add))
            ViewVisibilityUtils.hideViews(findViewById<View>(R.id.fl_channel_group_edit),findViewById<ImageView>(R.id.iv_edit))
        }

        findViewById<Button>(R.id.btn_submit)!!.setOnClickListener {
            uploadChannelGroup()
        }

        findViewById<ImageView>(R.id.iv_edit)!!.setOnClickListener {
            ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_add))
            // With no sources the edit panel is still shown, but selection mode is not entered, so
            // tapping rows does nothing.
            if(sources.isEmpty()){
                return@setOnClickListener
            }
            setEditVisible(true)
        }

        findViewById<TextView>(R.id.tv_edit)!!.setOnClickListener {
            ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_add))
            setEditVisible(false)
        }

        // 删除选中的频道
        findViewById<Button>(R.id.btn_delete)!!.setOnClickListener {
            ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_add))
            // Removes checked sources from the list in place. Because the adapter holds the same
            // list, the rows disappear when setEditVisible(false) reaches deselectAll, which calls
            // notifyDataSetChanged and resets selectedCount to 0.
            val iterator = sources.iterator()
            while (iterator.hasNext()) {
                val channel = iterator.next()
                if (channel.isChecked) {
                    iterator.remove()
                }
            }
            findViewById<TextView>(R.id.tv_channel_num)!!.text = "频道(${sources.size})"
            setEditVisible(false)
        }

        // 全选
        findViewById<Button>(R.id.btn_select_all)!!.setOnClickListener {
            val button = findViewById<Button>(R.id.btn_select_all)!!
            // Whether to select or clear all is decided from the button's current label, so every
            // path that changes the selection must also keep this label correct.
            if (button.text == "全选") {
                selectAll()
                button.text = "取消全选"
            } else {
                deselectAll()
                button.text = "全选"
            }
        }

        channelAdapter = BuildChannelListAdapter()
        findViewById<RecyclerView>(R.id.rv_channel)!!.apply {
            layoutManager = LinearLayoutManager(this@EditChannelGroupActivity)
            adapter = channelAdapter
        }

        channelAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The adapter position is used directly as an index into sources, which relies on
                // the adapter showing exactly this list in this order.
                val channel = sources[position]

                if (isSelectionMode) {
                    // 选择模式下的点击逻辑
                    if (!channel.isChecked) {
                        // Example: with 3 sources, checking two gives "删除(2)" and the select-all
                        // label "全选"; checking the third makes selectedCount equal sources.size,
                        // so the label becomes "取消全选".
                        selectedCount++
                        channel.isChecked = true
                    } else {
                        channel.isChecked = false
                        selectedCount--
                    }
                    val button = findViewById<Button>(R.id.btn_delete)!!
                    if (selectedCount == 0) {
                        findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                        button.text = "删除"
                        button.setTextColor(resources.getColor(2131099876))
                    } else {
                        if (selectedCount == sources.size) {
                            findViewById<Button>(R.id.btn_select_all)!!.text = "取消全选"
                        } else {
                            findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
                        }

                        button.text = "删除($selectedCount)"
                        button.setTextColor(resources.getColor(2131099746))
                    }

                    // Redraws every row so the changed checkbox state is shown.
                    adapter.notifyDataSetChanged()
                }
            }
        })

        findViewById<EditText>(R.id.et_channel)!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Any edit of the input hides the error text left by an earlier failed parse.
                ViewVisibilityUtils.hideViews(findViewById<TextView>(R.id.tv_error))
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        findViewById<LinearLayout>(R.id.ll_add_channel_group)!!.setOnClickListener {
            // Empty input only shows a toast; no parsing starts.
            if (findViewById<EditText>(R.id.et_channel)!!.text.toString().isEmpty()) {
                CommonToast.showToast("请输入频道")
                return@setOnClickListener
            }
            ViewVisibilityUtils.showViews(findViewById<ProgressBar>(R.id.progressBar))
            // The progress bar is shown on the main thread, parsing runs on the IO dispatcher, and
            // the bar is hidden on Main once parseChannels returns.
            GlobalScope.launch (Dispatchers.Main){
                withContext(Dispatchers.IO){
                    parseChannels()
                }
                ViewVisibilityUtils.hideViews(findViewById<ProgressBar>(R.id.progressBar))
            }
        }
    }

    private suspend fun parseChannels(){
        val text = findViewById<EditText>(R.id.et_channel)!!.text.toString()
        LogUtil.logWithTag(tag,"text: $text")
        // Each line of the input is treated as one channel entry.
        val lines = text.split(System.lineSeparator())
        LogUtil.logWithTag(tag,"lines: ${lines.size}")
        val resultSources = mutableListOf<ImportChannelSource>()
        val pendingSources = mutableListOf<ImportChannelSource>()
        for(line in lines){
            val channels = line.split(",")
            val source = ImportChannelSource()
            if(channels.size>1){
                source.name = channels[0]
                source.url = channels[1]
            }
            resultSources.add(source)
        }

        resultSources.forEach { source ->
            LogUtil.logWithTag(tag,"item: $source")
            // A line without a url shows the error text, but parsing goes on so valid lines are
            // still added.
            if(source.url.isNullOrEmpty()) {
                withContext(Dispatchers.Main){
                    ViewVisibilityUtils.showViews(findViewById<TextView>(R.id.tv_error))
                }
            }else{
                // A url that fails UrlValidator is dropped with no message of its own.
                if(UrlValidator.isValidUrl(source.url)){
                    pendingSources.add(source)
                }
            }
        }
        // The error text and the failure event are shown only when no line produced a valid
        // source.
        if(pendingSources.isEmpty()) {
            withContext(Dispatchers.Main) {
                ViewVisibilityUtils.showViews(findViewById<TextView>(R.id.tv_error))
                try {
                    val map = HashMap<String, Any>()
                    map["inspect_type"] = "失败"
                    EventLogger.trackEvent("release_bonclick", map)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            withContext(Dispatchers.Main){
                ViewVisibilityUtils.hideViews(findViewById<View>(R.id.fl_channel_group_add))
                ViewVisibilityUtils.showViews(findViewById<View>(R.id.fl_channel_group_edit),findViewById<ImageView>(R.id.iv_edit));
                // New sources are appended after the existing ones, so the new entries are the
                // first to be lost when the list is trimmed.
                sources.addAll(pendingSources)
                if(sources.size>100){
                    withContext(Dispatchers.Main){
                        CommonToast.showToast("频道数量不能超过100个,超过仅保留前100个频道")
                    }
                    // Example: 95 existing plus 10 new makes 105, so only the first 100 are kept
                    // and 5 of the new ones are dropped, while the success text still reports 10.
                    sources = sources.subList(0,100)
                }
                channelAdapter?.setNewData(sources)
                ViewVisibilityUtils.showViews(findViewById<TextView>(R.id.tv_add_success))
                // The success message counts the sources accepted by this parse, not the new list
                // size.
                findViewById<TextView>(R.id.tv_add_success)!!.text = getString(R.string.add_channel_success, pendingSources.size)
                findViewById<TextView>(R.id.tv_channel_num)!!.text = "频道(${sources.size})"
                try {
                    val map = HashMap<String, Any>()
                    map["inspect_type"] = "成功"
                    EventLogger.trackEvent("release_bonclick", map)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        LogUtil.logWithTag(tag,"validateList: $sources")
    }

    private fun deselectAll() {
        // Does nothing until initViews has created the adapter, so the labels and selectedCount
        // are left unchanged in that case.
        val adapter = channelAdapter ?: return

        for (channel in sources) {
            channel.isChecked = false
        }
        adapter.notifyDataSetChanged()
        findViewById<Button>(R.id.btn_select_all)!!.text = "全选"
        // 更新删除按钮状态
        val button = findViewById<Button>(R.id.btn_delete)!!
        button.text = "删除"
        button.setTextColor(resources.getColor(2131099876))
        selectedCount = 0
    }

    // 全选功能
    private fun selectAll() {
        val adapter = channelAdapter ?: return
        for (channel in sources) {
            channel.isChecked = true
        }
        adapter.notifyDataSetChanged()
        // Every source is now checked, so the delete button shows the full list size.
        selectedCount = sources.size

        // 更新删除按钮状态
        val button = findViewById<Button>(R.id.btn_delete)!!
        button.text = "删除($selectedCount)"
        button.setTextColor(resources.getColor(2131099746))
    }

    private fun setEditMode(enabled: Boolean) {
        isEditMode = enabled
        if (enabled) {
            // 进入选择模式
            isSelectionMode = true
        } else {
            // 退出选择模式
            isSelectionMode = false
            // Leaving selection mode always clears every check, so no stale isChecked flag
            // survives into the next selection.
            deselectAll() // 退出时也取消所有选择
        }
        channelAdapter?.setEditMode(isEditMode)
        channelAdapter?.notifyDataSetChanged()
    }

     fun uploadChannelGroup(){
         val jsonObject = JSONObject();
         jsonObject.put("id",groupId)
         jsonObject.put("name",findViewById<EditText>(R.id.et_channel_group_name)!!.text.toString())
         // The array is built by parsing the list's string form, so it only works if each
         // ImportChannelSource's toString yields JSON object text.
         val jsonArray = JSONArray(sources.toString())
         LogUtil.logWithTag(tag,"jsonArray: $jsonArray")
         jsonObject.put("sources",jsonArray)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        ApiClient.getInstance().saveBody(body,object : ResultCallback<Any> {
            override fun onSuccess(result: Any?) {
                // On success the import-done panel is shown and the edit icon is hidden, which
                // stops further editing.
                ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_import_success))
                ViewVisibilityUtils.hideViews(findViewById<ImageView>(R.id.iv_edit))
            }

            override fun onFailure(code: Int, msg: String?) {
                CommonToast.showToast(msg)
            }
        })
    }

    /**
     * Shows or hides the delete/select toolbar and the edit icon opposite each other, then turns
     * selection mode on or off to match.
     */
    fun setEditVisible(isVisible: Boolean) {
        if (isVisible) {
            ViewVisibilityUtils.showViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.showViews(findViewById<TextView>(R.id.tv_edit))
            ViewVisibilityUtils.hideViews(findViewById<ImageView>(R.id.iv_edit))
            setEditMode(true)
        } else {
            ViewVisibilityUtils.hideViews(findViewById<LinearLayout>(R.id.ll_edit))
            ViewVisibilityUtils.hideViews(findViewById<TextView>(R.id.tv_edit))
            ViewVisibilityUtils.showViews(findViewById<ImageView>(R.id.iv_edit))
            setEditMode(false)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // 注册EventBus
        EventBusUtils.registerSafely(this)
    }

    override fun onStop() {
        super.onStop()
        // Registered in onStart and unregistered each time it stops.
        EventBusUtils.unregister(this);
    }

}
