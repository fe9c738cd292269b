/*
 * Holds login identifiers and tokens in a Serializable data class; each field is nullable and
 * defaults to empty.
 */
package com.ld.login.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LoginBean(
    var uid: String? = "",
    var token: String? = "",
    var loginType:String?="",
    var shortToken: String? = "",
    val spaceToken: String? = "",
    val spaceUid: String? = ""
) : Serializable
