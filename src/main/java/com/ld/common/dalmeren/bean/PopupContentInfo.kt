/*
 * An immutable, Serializable popup payload whose content and image may be null.
 */
package com.ld.common.dalmeren.bean

import java.io.Serializable

data class PopupContentInfo(
    val expireTime: Long,
    val amount: Int,
    val content: String?,
    val image: String?,
    val remainingTime: Long,
) : Serializable
