/*
 * Pairs a transfer limit with a flag saying whether transferring is permitted.
 */
package com.ld.common.dalmeren.bean

data class TransferConfigInfo(
    val transferLimit: Int,
    val transferPermission: Boolean
)
