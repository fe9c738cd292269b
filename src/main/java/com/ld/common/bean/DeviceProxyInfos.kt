/*
 * Groups a phone id with its access port and nullable proxy and public IP strings; @Keep keeps the
 * class from being removed or renamed by code shrinking.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class DeviceProxyInfos(
    val accessPort: Long, val proxy: String?, val publicIp: String?, val phoneId: Long
)
