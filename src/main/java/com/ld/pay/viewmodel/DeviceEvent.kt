package com.ld.pay.viewmodel

import com.ld.common.bean.PhoneDevice

/**
 * What DeviceViewModel hands the device list screen.
 */
sealed class DeviceEvent {
    /** The user's phones, null when the call failed. */
    data class DevicesLoaded(private val devices: List<PhoneDevice>?) : DeviceEvent() {
        fun items(): List<PhoneDevice>? = devices
    }
}
