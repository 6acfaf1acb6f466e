/*
 * Holds shared VOD and live-card state, and fetches a channel's web live URL in the background,
 * passing it to a callback or showing a toast on the main thread.
 */
package app.share

import com.hv.overseas.hltv.model.bean.Card
import com.hv.overseas.hltv.model.bean.VodInfoData
import com.hv.overseas.hltv.net.kt.jfApi
import com.hv.overseas.hltv.widget.toast.CommonToast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//vod数据
var vodInfo: VodInfoData? = null

//直播数据
var card: Card? = null

//获取web直播路由,并通过block返回
fun getWebLiveRouter(id: String, block: (String) -> Unit) {
    // Thrown request errors are only printed; then neither the callback nor the toast runs.
    val handler = CoroutineExceptionHandler { _, ex ->
        ex.printStackTrace()
    }
    CoroutineScope(Dispatchers.Default).launch(handler) {
        val response = jfApi.getChannelDetail(id)
        withContext(Dispatchers.Main) {
            if (response.isSuccess()) {
                // A success without data yields an empty string.
                val webLiveUrl = response.data?.url ?: ""
                block.invoke(webLiveUrl)
            } else {
                CommonToast.showToast("分享链接失效,请联系管理员")
            }
        }
    }
}
