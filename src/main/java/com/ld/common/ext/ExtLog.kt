@file:JvmName("ExtLogKt")

package com.ld.common.ext

import app.view2.ToastUtils2

fun logDebug(obj: Any?) {
    // Null input, or a null toString result, is logged as the literal "null".
    val text = obj?.toString()
    ToastUtils2.show(text ?: "null")
}

fun logInfo(obj: Any?) {
    val text = obj?.toString()
    ToastUtils2.show(text ?: "null")
}
