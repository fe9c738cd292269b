/*
 * Holds an optional show flag and image URL, either of which may be null.
 */
package com.ld.common.dalmeren.bean

data class BalanceEntranceInfo(
    val isShow: Boolean?,
    val imageUrl: String?,
)
