/*
 * Holds a name, a label and an integer count, each with a default.
 */
package com.hv.overseas.hltv.model.bean

data class JfDataBean(
    var name: String? = "",
    var label: String? = "",
    var jfNum: Int = 0
)
