/*
 * Thin facade that forwards leveled log calls to the logger returned by
 * AppPathProvider.getLogger(), fetched anew on each call. The one-argument overloads always use
 * the shared TAG.
 */
package com.ld.common.utils

import android.util.Log
import paths.AppPathProvider

object LogUtils {
    const val TAG = "LDP-Log"

    @JvmStatic
    @Deprecated("尽量使用明确的TAG")
    fun debug(msg: String) = AppPathProvider.getLogger().log(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = AppPathProvider.getLogger().log(Log.DEBUG, tag, msg)

    @JvmStatic
    @Deprecated("尽量使用明确的TAG")
    fun info(msg: String) = AppPathProvider.getLogger().log(Log.INFO, TAG, msg)

    @JvmStatic
    fun info(tag: String = TAG, msg: String) = AppPathProvider.getLogger().log(Log.INFO, tag, msg)

    @JvmStatic
    @Deprecated("尽量使用明确的TAG")
    fun warn(msg: String) = AppPathProvider.getLogger().log(Log.WARN, TAG, msg)

    @JvmStatic
    fun warn(tag: String = TAG, msg: String) = AppPathProvider.getLogger().log(Log.WARN, tag, msg)

    @JvmStatic
    @Deprecated("尽量使用明确的TAG")
    fun error(msg: String) = AppPathProvider.getLogger().log(Log.ERROR, TAG, msg)

    @JvmStatic
    fun error(tag: String = TAG, msg: String) = AppPathProvider.getLogger().log(Log.ERROR, tag, msg)

    @JvmStatic
    fun flush2() = AppPathProvider.getLogger().flush()
}
