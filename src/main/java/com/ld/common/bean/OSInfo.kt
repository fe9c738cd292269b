/*
 * Serializable version, level and PhoneDevice list, each optional and defaulting to null.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OSInfo(
    val version: String?=null,
    val level: Int?=null,
    val devices: List<PhoneDevice>?=null,
) : Serializable
