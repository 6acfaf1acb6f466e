/*
 * Wraps two points requests behind login-gated static helpers: each call starts its own IO
 * coroutine, calls jfApi, and installs an exception handler that only prints the stack trace, so
 * failures never reach the caller. Only getJfNum returns a result, through its callback on the
 * main thread.
 */
package com.hv.overseas.hltv.jf

import app.session.SettingsPrefs
import com.hv.overseas.hltv.model.bean.JfExchangeVipParam
import com.hv.overseas.hltv.net.kt.jfApi
import com.hv.overseas.hltv.net.kt.toBody
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JfManager {

    companion object {

        /**
         * Fetches the user's points and hands them to [block] on the main thread.
         * Does nothing when no user is logged in.
         */
        fun getJfNum(block: (jfNum: Int) -> Unit) {
            if (!SettingsPrefs.getInstance().isLoggedIn()) {
                return
            }
            // Nothing shown cancels this scope, so the callback can still run after the caller is
            // gone.
            CoroutineScope(Dispatchers.IO).launch(GetJfNumErrorHandler()) {
                val resp = jfApi.getMinePoints()
                // On an unsuccessful response the callback is never invoked, so callers get no
                // failure signal.
                if (resp.isSuccess()) {
                    withContext(Dispatchers.Main) {
                        // Missing data becomes 0, which looks the same as having no points.
                        block(resp.data?.minePoints ?: 0)
                    }
                }
            }
        }

        /**
         * Reports a completed points task. Does nothing when no user is logged in.
         */
        fun reportTask(type: Int, ydtoken: String = "") {
            if (!SettingsPrefs.getInstance().isLoggedIn()) {
                return
            }
            CoroutineScope(Dispatchers.IO).launch(ReportTaskErrorHandler()) {
                // The task type is sent as exchangeId, and the response is not checked.
                jfApi.reportPoints(JfExchangeVipParam(exchangeId = type.toLong(), ydtoken = ydtoken).toBody())
            }
        }

        /**
         * Any exception from the request ends up here instead of crashing the app.
         */
        private class GetJfNumErrorHandler :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
            }
        }

        private class ReportTaskErrorHandler :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
            }
        }

    }

}
