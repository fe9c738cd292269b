package com.ld.common.bean

import androidx.annotation.Keep

/**
 * 云手机授权相关信息
 * uid 用户ID
 * token 登录 检验标识
 */

@Keep
data class YunPhoneAuthBean(
    val uid: String? = null,
    val token: String? = null,
    val phone_id: Long? = null,
    var forwarded_info: String? = null
)
