/*
 * Message record whose body and title default to empty strings; only unread is a var, so it can be
 * changed on an existing instance.
 */
package com.ld.common.bean

data class MessageBean(
    val id: Int,
    val body: String? = "",
    val title: String? = "",
    val createTime: Long,
    var unread: Boolean
)
