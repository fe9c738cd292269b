package com.ld.common.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A cloud phone of the user, as the device list answers it. The "add a device" entry at the end
 * of the list is one with [isAdd] set, carrying the free trial's remaining time and coins.
 */
@Keep
data class PhoneDevice(
    val phoneId: Long? = null,
    val deviceId: String? = null,
    var name: String? = null,
    val icon: String? = null,
    val deviceArea: String? = null,
    val deviceTag: String? = null,
    val deviceGroupTag: String? = null,
    val deviceLevel: Int? = null,
    val osVersion: String? = null,
    /** One of [PhoneStatus]' values. */
    var status: Int? = null,
    val shareUid: String? = null,
    val shareStatus: Int? = null,
    var publicIp: String? = null,
    var port: Long = 0,
    val resolutions: List<String>? = null,
    val core: Int? = null,
    val ram: Int? = null,
    val rom: Int? = null,
    /** Seconds left: the phone's time, or the free trial's on the add entry; the list answers it as expireSecond. */
    @SerializedName("expireSecond") val remainingTime: Long = 0,
    val remainCoin: Int = 0,
    val isAdd: Boolean = false,
) : Serializable {
    val expireSecond: Long? get() = remainingTime

    /** The last preview frame; not part of the device's identity. */
    @Transient
    var previewBuffer: ByteArray? = null

    /** Hours, minutes and seconds of the free trial left, as shown on the add entry. */
    @Transient
    var remainingSecondsArray: Array<String>? = null
}
