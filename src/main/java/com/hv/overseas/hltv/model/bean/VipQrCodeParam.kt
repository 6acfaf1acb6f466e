/*
 * Serializable pCode and sign pair, with payWay defaulting to zero unless given.
 */
package com.hv.overseas.hltv.model.bean

import java.io.Serializable

data class VipQrCodeParam(
    var pCode: String,
    var sign: String,
    var payWay:Int = 0
): Serializable
