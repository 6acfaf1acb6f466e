/*
 * Loads points tasks, exchange items and point details, and runs a VIP exchange. Each public
 * method starts a coroutine in viewModelScope, calls jfApi on Dispatchers.IO, then sets results on
 * one of the SingleLiveEvent fields once back on the main dispatcher. The methods share no state
 * besides those events, so they can be called in any order. On failure, the task and exchange
 * lists keep their old values, the detail list is set to empty, and the exchange sets a message.
 */
package com.hv.overseas.hltv.jf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hv.overseas.hltv.event.SingleLiveEvent
import com.hv.overseas.hltv.model.bean.JfDetailBean
import com.hv.overseas.hltv.model.bean.JfExchangeDetail
import com.hv.overseas.hltv.model.bean.JfExchangeVipParam
import com.hv.overseas.hltv.model.bean.JfTaskDetail
import com.hv.overseas.hltv.net.kt.jfApi
import com.hv.overseas.hltv.net.kt.toBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JfViewModule : ViewModel() {

    // 兑换结果提示，成功时为空字符串
    val exchangeMessage = SingleLiveEvent<String>()
    /**
     * Holds only tasks whose isComplete is false, set only when the response succeeds with
     * non-null data.
     */
    val taskList = SingleLiveEvent<List<JfTaskDetail>>()
    val exchangeList = SingleLiveEvent<List<JfExchangeDetail>>()
    val detailList = SingleLiveEvent<List<JfDetailBean>>()

    /**
     * For example, three tasks with one complete publishes two. A failed response or an exception
     * does not touch taskList, so observers get no update.
     */
    fun getJfTask() {
        viewModelScope.launch {
            try {
                // The network call runs off the main thread. The code resumes on viewModelScope's
                // main dispatcher before any value is assigned.
                val resp = withContext(Dispatchers.IO) {
                    jfApi.getDailyTasks()
                }
                if (resp.isSuccess()) {
                    resp.responseData?.let { data ->
                        taskList.value = data.filter { !it.isComplete }
                    }

                } else {
                    resp.responseCode
                    resp.responseMsg
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }
    }

    /**
     * Sends id wrapped in JfExchangeVipParam as the request body. Every handled outcome sets
     * exchangeMessage, so observers tell success from failure by checking for an empty string.
     */
    fun exchangeVip(id: Long) {
        viewModelScope.launch {
            try {

                val resp = withContext(Dispatchers.IO) {
                    jfApi.exchangePoints(JfExchangeVipParam(id).toBody())
                }
                if (resp.isSuccess()) {
                    if (resp.responseData != null) {
                        exchangeMessage.value = ""
                    } else {
                        // A success flag with null data still counts as a failure and gets a fixed
                        // message.
                        exchangeMessage.value = "data is null"
                    }
                } else {
                    resp.responseCode
                    // Uses a fixed retry message when the server message is null; the catch block
                    // does the same when the exception has no message.
                    exchangeMessage.value = resp.responseMsg ?: "兑换失败，请重试"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                exchangeMessage.value = e.message ?: "兑换失败，请重试"
            }
        }
    }

    fun loadJfDetailList() {
        viewModelScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) {
                    // The arguments Int.MAX_VALUE and 1 are fixed, so each call sends the same
                    // request.
                    jfApi.getPointsDetails(Int.MAX_VALUE, 1)
                }
                // Each handled outcome assigns detailList: null data, a failed response and an
                // exception all publish an empty list.
                if (resp.isSuccess()) {
                    if(resp.responseData != null) {
                        detailList.value = resp.responseData!!
                    } else {
                        detailList.value = emptyList()
                    }
                } else {
                    resp.responseCode
                    resp.responseMsg
                    detailList.value = emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
                detailList.value = emptyList()
            }
        }
    }

    fun loadJfExchangeList() {
        viewModelScope.launch {
            try {
                val resp = withContext(Dispatchers.IO) {
                    jfApi.getExchangeList()
                }
                // Data is published unfiltered. Unlike the detail list, a failure leaves
                // exchangeList unchanged.
                if (resp.isSuccess()) {
                    resp.responseData?.let { data ->
                        exchangeList.value = data
                    }
                } else {
                    resp.responseCode
                    resp.responseMsg
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }
    }
}
