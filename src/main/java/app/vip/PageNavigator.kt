/*
 * Routes a page-open request by login state. Logged-in users go to VipActivity, carrying the
 * resource name and id. Others go to InputEmailActivity after a log_page event is sent. The
 * activity must be set first; without it the start calls do nothing.
 */
package app.vip

import android.app.Activity
import android.content.Intent
import app.analytics.EventLogger
import app.session.SettingsPrefs
import com.hv.overseas.hltv.ui.activity.InputEmailActivity
import com.hv.overseas.hltv.vip.ui.VipActivity

class PageNavigator {

    private var activity: Activity? = null

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * 打开页面（登录/VIP页）
     */
    fun startPage(from: String, resourceName: String?, resourceId: String?, extra: Any?, extra2: Any?) {
        val isLoggedIn = SettingsPrefs.getInstance().isLoggedIn
        if (isLoggedIn) {
            // 跳转到 VIP 页面，透传资源信息
            val intent = activity?.let { Intent(it, VipActivity::class.java) } ?: Intent()
            intent.putExtra("resource_name", resourceName)
            intent.putExtra("resource_id", resourceId)
            activity?.startActivity(intent)
        } else {
            // 跳转到登录页面
            val intent = activity?.let { Intent(it, InputEmailActivity::class.java) } ?: Intent()
            val log = HashMap<String, String>()
            log["logpage_source"] = from
            // A null resource name is logged as the fallback text, while an empty name, as
            // openLogin sends, is logged as is.
            log["log_remind_type"] = resourceName?: "未知"
            EventLogger.logEvent("log_page",log)
            activity?.startActivity(intent)
        }
    }

}
