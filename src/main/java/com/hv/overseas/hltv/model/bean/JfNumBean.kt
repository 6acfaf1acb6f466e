/*
 * Wraps a single Int point count, which defaults to zero.
 */
package com.hv.overseas.hltv.model.bean

data class JfNumBean(
    //积分详请
    val minePoints: Int = 0
)
