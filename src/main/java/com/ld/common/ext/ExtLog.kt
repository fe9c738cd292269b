@file:JvmName("ExtLogKt")

package com.ld.common.ext

import app.view2.ToastUtils2

fun logDebug(message: Any?) {
    // Null input, or a null toString result, is logged as the literal "null".
    val text = message?.toString()
    ToastUtils2.show(text ?: "null")
}

fun logInfo(message: Any?) {
    val text = message?.toString()
    ToastUtils2.show(text ?: "null")
}
