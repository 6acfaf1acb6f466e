/*
 * Immutable Serializable set of payWay, pCode, deviceType and userId; orderId and openId default
 * to null.
 */
package com.hv.overseas.hltv.model.bean

import java.io.Serializable

data class VipPlayParam(
    val payWay: Int,
    val pCode: String,
    val deviceType: Int,
    val userId: Int,
    val orderId: String? = null,
    val openId:String?=null
):Serializable
