package com.ld.track.config

import com.ld.track.LDTrackConfig
import env.AppEnv

/**
 * What every track request names: the app, and the host it goes to (LDTrackConfig.baseTrackUrl,
 * else the default data host).
 */
class AppConfig(val appId: String, val subAppId: String?, baseTrackUrl: String?) {
    val baseUrl: String = (baseTrackUrl?.takeIf { it.isNotBlank() } ?: AppEnv.instance.baseUrlFor(DEFAULT_BASE_URL)).trimEnd('/')

    companion object {
        const val DEFAULT_BASE_URL = "https://datahub.example"

        @JvmStatic
        fun from(config: LDTrackConfig) = AppConfig(config.appId ?: "", config.subAppId, config.baseTrackUrl)
    }
}
