/*
 * Serializable area entry that pairs an area string with its OSInfo list; both default to null, so
 * either can be absent.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AreaInfo(val area: String? = null, val list: List<OSInfo>? = null) : Serializable
