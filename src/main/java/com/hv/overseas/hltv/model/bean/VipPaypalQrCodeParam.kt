/*
 * Serializable holder of pCode, deviceType and userId, all required and reassignable.
 */
package com.hv.overseas.hltv.model.bean

import java.io.Serializable

data class VipPaypalQrCodeParam(
    var pCode: String,
    var deviceType: Int,
    var userId: Int
): Serializable
