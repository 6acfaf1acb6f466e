/*
 * Mutable Serializable order holder: id, URL and polling count, all defaulted.
 */
package com.hv.overseas.hltv.model.bean

import java.io.Serializable

data class OrderInfo(
    var orderId: String? = "",
    var url: String? = "",
    //轮询次数
    var pollingTotal: Int = 0
) : Serializable
