package com.ld.web.bean

import androidx.annotation.Keep

/**
 * WebView 与 H5 通信的请求数据类
 */
@Keep
data class JsBridgeRequest<T>(
    val method: String,
    val data: T? = null,
    val callback: String? = null,
)
