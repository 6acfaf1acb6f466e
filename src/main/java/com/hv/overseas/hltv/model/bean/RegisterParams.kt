/*
 * Bundles password, email and code into one Serializable, immutable value.
 */
package com.hv.overseas.hltv.model.bean

import java.io.Serializable

data class RegisterParams(
    val password: String = "",
    val email: String = "",
    val code: String = ""
): Serializable
