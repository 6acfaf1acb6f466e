/*
 * Carries four numeric exchange values, each defaulting to zero when omitted.
 */
package com.hv.overseas.hltv.model.bean

data class RegisterJfDetail(
    val exchangeId: Long = 0,
    val exchangePoint: Int = 0,
    val exchangeDuration: Int = 0,
    val activePoint: Int = 0
)
