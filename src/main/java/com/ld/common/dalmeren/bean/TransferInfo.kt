/*
 * Pairs a transfer id with the receiver's uid and name.
 */
package com.ld.common.dalmeren.bean

data class TransferInfo(
    val receiveName: String,
    val receiveUid: String,
    val transferId: Int
)
