/*
 * Logs a "log_page" analytics event with the source module and position, each defaulting to "未知",
 * then opens InputEmailActivity.
 */
package com.hv.overseas.hltv.util

import android.app.Application
import android.content.Context
import android.content.Intent
import com.hv.overseas.hltv.ui.activity.InputEmailActivity
import app.analytics.EventLogger
import java.util.HashMap

object LogPageNavigator {
    fun openInputEmail(fromModule: String?, fromPos: String?, ctx: Context) {
        LogHelper.logInfo("joker fromModule=${fromModule} fromPos=${fromPos}")
        EventLogger.logEvent("log_page", HashMap<String, String>().apply {
            put("logpage_source", fromModule ?: "未知")
            put("log_remind_type", fromPos ?: "未知")
        })
        val intent = Intent(ctx, InputEmailActivity::class.java)
        // An Application context has no task of its own, so NEW_TASK is added. Activity contexts
        // start the screen in their own task.
        if (ctx is Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
    }
}
