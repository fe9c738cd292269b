package com.ld.common.utils

/**
 * The app log under the names its callers use: each call writes through [LogUtils] at the level
 * the name says, with the given tag or LogUtils' own.
 */
object AppLog {
    @JvmStatic fun log(msg: String) = LogUtils.debug(msg)
    @JvmStatic fun log(tag: String, msg: String) = LogUtils.debug(tag, msg)
    @JvmStatic fun debug(msg: String) = LogUtils.debug(msg)
    @JvmStatic fun debug(tag: String, msg: String) = LogUtils.debug(tag, msg)
    @JvmStatic fun logDefault(msg: String) = LogUtils.debug(msg)
    @JvmStatic fun info(tag: String, msg: String) = LogUtils.info(tag, msg)
    @JvmStatic fun warn(msg: String) = LogUtils.warn(msg)
    @JvmStatic fun error(msg: String) = LogUtils.error(msg)
    @JvmStatic fun error(tag: String, msg: String) = LogUtils.error(tag, msg)
    @JvmStatic fun logError(msg: String) = LogUtils.error(msg)
}
