/*
 * Serializable device specs held as strings, where only groupTag may be null.
 */
package com.ld.common.dalmeren.bean

import java.io.Serializable

data class DeviceInfo(
    val groupTag: String?,
    val core: String,
    val ram: String,
    val rom: String,
    val ramExtra: String
):Serializable
