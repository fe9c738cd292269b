/*
 * Serializable group tag with an optional AreaInfo list; both fields default to null.
 */
package com.ld.common.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyPhonePriceInfo(
    val groupTag: String?=null,
    val list: List<AreaInfo>?=null,
) : Serializable {
}
