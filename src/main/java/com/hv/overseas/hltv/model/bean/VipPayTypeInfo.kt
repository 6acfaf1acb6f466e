/*
 * Holds img, name and a mutable isSelected flag; plain class, so equality is identity.
 */
package com.hv.overseas.hltv.model.bean

class VipPayTypeInfo(
    val img: Int = 0,
    val name: String = "",
    var isSelected:Boolean = false
)
