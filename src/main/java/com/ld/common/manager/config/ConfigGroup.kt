package com.ld.common.manager.config

import androidx.annotation.Keep

/** The remote settings loaded together, looked up by key. */
@Keep
data class ConfigGroup(
    val configs: List<ConfigBean>? = null,
) {
    operator fun get(key: String): ConfigBean? = configs?.firstOrNull { it.key == key }
}
