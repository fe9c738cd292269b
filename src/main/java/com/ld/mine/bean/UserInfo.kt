/*
 * Holds the account fields of one user as an immutable data class.
 */
package com.ld.mine.bean

import androidx.annotation.Keep

@Keep
data class UserInfo(
    val channelId: Int,
    val ctime: String,
    val email: String,
    val inviteCode: String,
    val inviter: String,
    val loginType: String,
    val offlineTotalAmount: Int,
    val orderTotalAmount: Int,
    val pchannelId: Int,
    val phone: String,
    val status: Int,
    val uid: String,
    val uname: String,
    val hasTradePwd: Int,
    val registReward: String?
)
