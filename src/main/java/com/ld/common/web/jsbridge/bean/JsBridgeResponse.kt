package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

/**
 * Android → JS 的响应消息
 */
@Keep
data class JsBridgeResponse<out T>(
    val method: String,
    val data: T? = null,
)
