/*
 * Serializable payment outcome whose result string defaults to "fail" until set.
 */
package com.hv.overseas.hltv.model.bean

import java.io.Serializable

data class PayResult(
    var result:String? = "fail",
): Serializable {



}
