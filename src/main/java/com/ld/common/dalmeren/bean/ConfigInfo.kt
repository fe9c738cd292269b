/*
 * Holds a name and a corner marker as an immutable value; either may be null.
 */
package com.ld.common.dalmeren.bean

data class ConfigInfo(
    val name: String?,
    val cornerMarker: String?
)
