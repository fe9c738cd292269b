/*
 * Holds two user settings as Int codes: trade password and screen lock.
 */
package com.ld.common.dalmeren.bean

data class UserSettingInfo(
    val hasTradePwd: Int,
    val lockScreen: Int,
)
