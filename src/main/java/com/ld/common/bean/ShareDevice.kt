package com.ld.common.bean

import java.io.Serializable

/**
 * 设备信息
 *
 */
data class ShareDevice(
    val id: Int?,
    val serialNum: String?,
    val sourceUid: String?,
    val destUid: String?,
    val phoneId: Int?,
    val name: String?,
    val deviceTag: String?,
    val deviceGroupTag: String?,
    val deviceLevel: Int?,
    val icon: String?,
    val resolutions: MutableList<String>?,
    val osType: Int?,
    val osVersion: Int?,

    val expireSecond: Int?,
    val expireTime: Long?,
    val status: Int?,
    val createTime: Long?
) : Serializable {

}
