/*
 * Shows long toasts only when DEBUG is true; with DEBUG false, showDebugToast does nothing.
 */
package com.ld.common.cpi

import com.blankj.utilcode.util.ToastUtils

/**
 * debug使用
 */
object DebugToast {

    private val DEBUG = false

    fun isDebug(): Boolean {
        return DEBUG
    }

    fun showDebugToast(text: String) {
        if (DEBUG) {
            ToastUtils.showLong(text)
        }
    }
}
