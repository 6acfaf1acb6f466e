/*
 * Mutable Serializable holder of an exchange id, a completion status and ydtoken.
 */
package com.hv.overseas.hltv.model.bean

import java.io.Serializable

data class JfExchangeVipParam(
    var exchangeId: Long = 0,
    var completionStatus: Int = 0,
    var ydtoken: String = ""
) : Serializable
