@file:JvmName("ExtLogKt")

package com.ld.common.ext

import com.ld.common.utils.LogUtils

fun logDebug(message: Any?) {
    // Null input, or a null toString result, is logged as the literal "null".
    val text = message?.toString()
    LogUtils.debug(LogUtils.TAG, text ?: "null")
}

fun logInfo(message: Any?) {
    val text = message?.toString()
    LogUtils.info(LogUtils.TAG, text ?: "null")
}
