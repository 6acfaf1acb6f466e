/*
 * Holds img and a reassignable name; not a data class, so equality is identity.
 */
package com.hv.overseas.hltv.model.bean

class VipRightsInfo(
    val img: Int = 0,
    var name: String = ""
)
