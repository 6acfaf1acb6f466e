/*
 * Lists the channels of one imported channel group, received serialized under "KEY_DATA" from the
 * group screen. initData relies on handlePageParams having already set group, because it fills the
 * list from group.source and uses group.id in requests. When the adapter reports a check change, a
 * JSON body with the group id and the item position is posted, and the response is not used.
 */
package com.hv.overseas.hltv.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hv.overseas.hltv.R
import com.hv.overseas.hltv.base.BaseNewActivity
import com.hv.overseas.hltv.model.bean.ImportChannelGroup
import com.hv.overseas.hltv.ui.adapter.ImportChannelListAdapter
import com.hv.overseas.hltv.util.EventBusUtils
import com.hv.overseas.hltv.util.ImmersiveModeUtils
import org.json.JSONObject
import app.api.ApiClient
import app.api.ResultCallback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class ImportChannelManageActivity : BaseNewActivity() {
    private val tag = ImportChannelManageActivity::class.java.simpleName
    var group: ImportChannelGroup? = null
        private set
    private val dataKey = "KEY_DATA"
    private var adapter: ImportChannelListAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_import_channel_manage

    override fun initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750)
        window.navigationBarColor = Color.parseColor("#141414")
        findViewById<ImageView>(R.id.back)!!.setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rv_list)!!.setLayoutManager(LinearLayoutManager(this))
        adapter = ImportChannelListAdapter()
        findViewById<RecyclerView>(R.id.rv_list)!!.adapter = adapter
    }

    override fun initData() {
        // A null or empty source leaves the list empty, but the check listener below is still
        // installed.
        if (group?.source != null && group?.source?.size!! > 0) {
            adapter?.setNewData(group?.source)
        }
        adapter?.setOnCheckedListener(object : ImportChannelListAdapter.CheckedListener {
            override fun onChecked(checked: Boolean, position: Int) {
                // JSONObject.put can throw, so building and sending the body are wrapped; on an
                // exception the trace is printed and no request is sent.
                try {
                    val json = JSONObject()
                    // Example: group id "g1" and position 2 give {"id":"g1","sort":2}; the checked
                    // flag itself is not sent.
                    json.put("id", group!!.id)
                    json.put("sort", position)
                    val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                    ApiClient.getInstance().postBody(body, object : ResultCallback<Any> {
                        override fun onSuccess(data: Any?) {
                        }

                        override fun onFailure(code: Int, msg: String?) {
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun handlePageParams(params: Bundle) {
        super.handlePageParams(params)
        // Reads the group put into the bundle by ImportChannelGroupManageActivity under the same
        // key.
        group = params.getSerializable(dataKey) as ImportChannelGroup
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Subscribed to the event bus only while started, matching the unregister in onStop.
        EventBusUtils.registerSafely(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }
}
