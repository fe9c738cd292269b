package com.ld.web.bean

import androidx.annotation.Keep

/**
 * WebView 与 H5 通信的响应数据类
 */
@Keep
data class JsBridgeResponse<T>(
    val method: String,
    val data: T? = null,
)
