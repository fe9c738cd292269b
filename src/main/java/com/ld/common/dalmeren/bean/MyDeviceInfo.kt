/*
 * Holds eight device fields as an immutable value; equality and copy cover every field.
 */
package com.ld.common.dalmeren.bean

data class MyDeviceInfo(
        val deviceTag: String,
        val expireSecond: Long,
        val name: String,
        val phoneId: Int,
        val deviceId: String,
        val deviceArea: String,
        val shareStatus: Int,
        val status: Int

)
