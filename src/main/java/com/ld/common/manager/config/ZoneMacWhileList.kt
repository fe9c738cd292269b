/*
 * Nullable flag and string list, kept intact under code shrinking.
 */
package com.ld.common.manager.config

import androidx.annotation.Keep

@Keep
data class ZoneMacWhileList(
    val enabled:Boolean?,
    val macList: List<String>?
)
