/*
 * 配置数据JSON解析器
 *
 * 功能：
 * 1. 提供统一的JSON字符串解析方法
 * 2. 解析失败时返回null（不影响调用方）
 */
package com.ld.common.manager.config

import com.blankj.utilcode.util.GsonUtils

/**
 * 泛型JSON解析
 *
 */
fun <T : Any> fromJson(json: String?, cls: Class<T>): T? {
    // Null, empty or whitespace-only input returns null without calling the parser.
    if (json.isNullOrBlank()) return null
    return try {
        GsonUtils.fromJson(json, cls)
    } catch (e: Throwable) {
        // Any throwable from parsing, such as malformed JSON, is turned into null instead of
        // propagating.
        null
    }
}
