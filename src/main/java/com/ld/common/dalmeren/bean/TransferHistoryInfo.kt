/*
 * Immutable record of one past transfer: amount, both user ids, status, time.
 */
package com.ld.common.dalmeren.bean

data class TransferHistoryInfo(
    val money: Int,
    val receiveUid: String,
    val remark: String,
    val status: Int,
    val transferId: Int,
    val transferUid: String,
    val createTime: Long
)
