package com.ld.common.manager.config

import androidx.annotation.Keep

/** One remote setting: its key and its value, a text or a JSON document. */
@Keep
data class ConfigBean(
    val key: String? = null,
    val value: String? = null,
) {
    /** A switch setting is on for "true" or "1". */
    fun enable(): Boolean = value.equals("true", ignoreCase = true) || value == "1"
}
