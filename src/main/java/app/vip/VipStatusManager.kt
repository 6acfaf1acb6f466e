/*
 * Keeps a process-wide VIP flag with its expiry and server time, refreshed from the user-info API
 * and pushed to registered listeners. On success the callback stores both times, sets vip when
 * expiry is later than server time, then notifies. Every open request funnels through dispatchOpen
 * into one shared PageNavigator, so bindActivity must come first for navigation to start.
 */
package app.vip

import android.app.Activity
import app.api.ApiClient
import app.api.ResultCallback
import app.callback.FlagListener
import app.session.SettingsPrefs
import com.hv.overseas.hltv.model.bean.UserInfo

object VipStatusManager {

    /**
     * Listeners are notified in registration order; a listener added twice is called twice, and
     * remove drops one copy.
     */
    private val listeners = mutableListOf<FlagListener>()
    var vip: Boolean = false
    var expireTime: Long = 0L
    var currTime : Long = 0L

    /**
     * 页面跳转管理器
     */
    private val navigator = PageNavigator()

    fun reset() {
        vip = false
        expireTime = 0L
        currTime = 0L
    }

    fun addListener(listener: FlagListener?) {
        if (listener == null) return
        listeners.add(listener)
    }

    fun removeListener(listener: FlagListener?) {
        if (listener == null) return
        listeners.remove(listener)
    }


    /**
     * 获取 VIP 状态
     */
    fun isVipActive(): Boolean {
        val isLoggedIn = SettingsPrefs.getInstance().isLoggedIn
        // Login is checked first, so a vip flag left over after logout reads as false.
        return isLoggedIn && vip
    }


    /**
     * 绑定 Activity 上下文
     */
    fun bindActivity(activity: Activity) {
        navigator.setActivity(activity)
    }

    /**
     * 通知状态变化
     */
    fun notifyListeners() {
        listeners.forEach { it.onChanged(vip) }
    }

    /**
     *  刷新用户信息
     */
    fun refreshUserInfo() {
        val isLoggedIn = SettingsPrefs.getInstance().isLoggedIn
        if(!isLoggedIn) {
            return
        }
        val apiClient: ApiClient = ApiClient.getInstance()
        apiClient.getUserInfo(UserInfoCallback())
    }



    /**
     * 打开资源（通过资源ID）
     */
    fun openResourceById(from : String,resourceId: String?,resourceNmae : String?) {
        dispatchOpen(from,resourceNmae,resourceId, null, null)
    }


    fun openLogin(from: String) {
        // Passes an empty name and id, and a logged-in user still lands on the VIP page.
        dispatchOpen(from,"","",null,null)
    }

    /**
     * 分发打开事件
     */
    fun dispatchOpen(from : String,resourceName: String?,resourceId: String?,extra1: Any?,extra2: Any?) {
        navigator.startPage(from,resourceName,resourceId, extra1, extra2)
    }


    /**
     * 用户信息刷新回调
     */
    class UserInfoCallback : ResultCallback<UserInfo> {
        override fun onSuccess(result: UserInfo?) {
            if (result == null) return
            val currTime = result.currTime
            val expireTime = result.expireTime
            VipStatusManager.expireTime = result.expireTime
            VipStatusManager.currTime = result.currTime
            // An expireTime of 1000 and a currTime of 900 give true; equal values give false.
            VipStatusManager.vip = expireTime > currTime
            VipStatusManager.notifyListeners()
        }

        override fun onFailure(code: Int, message: String) {
            // 失败时不做处理
        }
    }


}
