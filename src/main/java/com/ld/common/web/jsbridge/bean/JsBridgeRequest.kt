package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

/**
 * JS → Android 的请求消息
 */
@Keep
data class JsBridgeRequest<T>(
    val method: String,
    val data: T? = null,
    /** 回调 ID */
    val callback: String? = null,
)
