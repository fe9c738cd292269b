/*
 * Pairs an area with an ip, and either may be null.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class RegionEipBean(
    val area: String?,
    val ip: String?
)
