/*
 * Data class equality and hashing compare id, duration and points together.
 */
package com.hv.overseas.hltv.model.bean

data class JfExchangeDetail(
    //公式详情id
    val id: Long = 0,
    //试用时长,月
    val duration: Int = 0,
    //消耗积分
    val points: Int = 0
)
