/*
 * Holds one recent game entry; every field except isAdd may be null.
 */
package com.ld.common.bean

data class RecentGame(
    val id: Int?,
    val gameName: String?,
    val packageName: String?,
    val icon: String?,
    val isAdd: Boolean
)
