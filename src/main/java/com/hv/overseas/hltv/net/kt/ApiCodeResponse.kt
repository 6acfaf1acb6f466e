/*
 * Wraps a code, message and payload as a BaseResponse, counting code zero as success.
 */
package com.hv.overseas.hltv.net.kt

data class ApiCodeResponse<T>(
        var code: Int,
        var msg: String?,
        var data: T?
) : BaseResponse<T>() {
    override val responseCode: Int
        get() = code
    override val responseData: T?
        get() = data
    override val responseMsg: String?
        get() = msg

    override fun isSuccess(): Boolean = code == 0
}
