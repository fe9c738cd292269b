package com.ld.network

import env.AppEnv

/**
 * The request-signing app id and key. The real values are not part of this tree; they come from
 * the host settings ([AppEnv]), where they stay empty unless a run supplies them.
 */
object ApiKeysManager {
    @JvmStatic
    fun getAppId(release: Boolean): String = AppEnv.instance.current().appId

    @JvmStatic
    fun getAppKey(release: Boolean): String = AppEnv.instance.current().appKey
}
