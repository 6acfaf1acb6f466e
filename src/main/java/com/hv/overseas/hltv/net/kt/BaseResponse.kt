package com.hv.overseas.hltv.net.kt

/**
 * Envelope seen by the coroutine request helpers: code, data and message of one reply.
 */
abstract class BaseResponse<T> {
    abstract val responseCode: Int
    abstract val responseData: T?
    abstract val responseMsg: String?

    abstract fun isSuccess(): Boolean
}
