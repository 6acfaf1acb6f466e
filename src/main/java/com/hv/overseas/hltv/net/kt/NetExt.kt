/*
 * Top-level helpers that build two Retrofit service proxies, run API calls off the main thread and
 * turn each wrapped response into one callback. A request helper runs the suspend block on
 * Dispatchers.IO inside a Fragment, activity or ViewModel scope. It then calls success with
 * non-null data, or error with the server code, or -1 for null data or a thrown exception. The
 * toBody helpers make JSON request bodies for those calls.
 */
package com.hv.overseas.hltv.net.kt

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.net.PayApi
import app.net.PointsService
import app.net.RetrofitManager
import com.google.gson.Gson
import java.io.Serializable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Both proxies are built during this file's static initialisation, so the first use of any
 * function here also creates them.
 */
val newApi: PayApi = RetrofitManager.getInstance().create2(PayApi::class.java)
val jfApi: PointsService = RetrofitManager.getInstance().create2(PointsService::class.java)

/**
 * This is the synchronous form of the same branching. A successful response whose data is null
 * goes to error as (-1, "data is null"), so success never receives null. By default, failures are
 * silently ignored.
 */
fun <T> handleResponse(response: BaseResponse<T>, success: (t: T) -> Unit, error: (code: Int, msg: String?) -> Unit = {code,msg->}) {
    if (response.isSuccess()) {
        if (response.responseData == null) {
            error(-1,"data is null")
        } else {
            success(response.responseData!!)
        }
    } else {
        error(response.responseCode,response.responseMsg)
    }
}

fun <T> Fragment.request(block: suspend () -> BaseResponse<T>, success: (t: T) -> Unit, error: (code: Int, msg: String?) -> Unit = {code,msg->}) {
    lifecycleScope.launch {
        try {
            // Only the block runs on IO; the callbacks resume in the launching scope's context,
            // which is the main thread for lifecycleScope.
            val response = withContext(Dispatchers.IO){ block() }
            if (response.isSuccess()) {
                if (response.responseData == null) {
                    error(-1,"data is null")
                } else {
                    success(response.responseData!!)
                }
            } else {
                error(response.responseCode,response.responseMsg)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that leaving the lifecycle ends the coroutine quietly
            // instead of reaching error.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // Any other exception is reported as code -1, and its message may be null.
            error(-1,e.message)
        }
    }
}

/**
 * This is identical to the Fragment version, but the job is cancelled when the activity's
 * lifecycle is destroyed.
 */
fun <T> FragmentActivity.request(block: suspend () -> BaseResponse<T>, success: (t: T) -> Unit, error: (code: Int, msg: String?) -> Unit = {code,msg->}) {
    lifecycleScope.launch {
        try {
            val response = withContext(Dispatchers.IO){ block() }
            if (response.isSuccess()) {
                if (response.responseData == null) {
                    error(-1,"data is null")
                } else {
                    success(response.responseData!!)
                }
            } else {
                error(response.responseCode,response.responseMsg)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            error(-1,e.message)
        }
    }
}

/**
 * Here viewModelScope cancels the call when the ViewModel is cleared.
 */
fun <T> ViewModel.request(block: suspend () -> BaseResponse<T>, success: (t: T) -> Unit, error: (code: Int, msg: String?) -> Unit = {code,msg->}) {
    viewModelScope.launch {
        try {
            val response = withContext(Dispatchers.IO){ block() }
            if (response.isSuccess()) {
                if (response.responseData == null) {
                    error(-1,"data is null")
                } else {
                    success(response.responseData!!)
                }
            } else {
                error(response.responseCode,response.responseMsg)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            error(-1,e.message)
        }
    }
}

fun Serializable.toBody(): RequestBody {
    // A fresh Gson serialises the object's fields into a JSON body on each call.
    return Gson().toJson(this).toRequestBody("application/json".toMediaType())
}

fun String.toBody(): RequestBody {
    // The string is sent unchanged and is not checked to be valid JSON.
    return this.toRequestBody("application/json".toMediaType())
}
