/*
 * Serializable pair of order id and sign, both required; equality is by reference.
 */
package com.hv.overseas.hltv.model.bean

import java.io.Serializable

class PayRecyclerParam(
    val orderId: String,
    val sign: String
) : Serializable
