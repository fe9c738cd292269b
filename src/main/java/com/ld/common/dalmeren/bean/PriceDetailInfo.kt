/*
 * Serializable holder that pairs a device and an optional device list with its price options, a
 * version string and a sellout count.
 */
package com.ld.common.dalmeren.bean

import java.io.Serializable

data class PriceDetailInfo(val device: DeviceInfo,val devices:List<DeviceInfo>?,val price: List<PriceInfo>,val version: String,val sellout: Int):
    Serializable
