/*
 * Holds a Long time, a nullable name and an Int change.
 */
package com.hv.overseas.hltv.model.bean

data class JfDetailBean(
    val time: Long = 0,
    val name: String? = "",
    val change: Int = 0
)
