/*
 * Nullable flag and domain list, kept intact under code shrinking.
 */
package com.ld.common.manager.config

import androidx.annotation.Keep

@Keep
data class VideoFilter(
    val enabled: Boolean?,
    val domain: List<String>?
)
