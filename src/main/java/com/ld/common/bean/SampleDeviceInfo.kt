/*
 * Holds an ip and port plus an optional byte array bg.
 */
package com.ld.common.bean

import java.util.Arrays

data class SampleDeviceInfo(
    val ip: String,
    val port: String
) {
    var bg: ByteArray? = null

    override fun equals(other: Any?): Boolean {
        if (other !is SampleDeviceInfo) return false

        // bg is compared by content, so two null arrays match.
        if (other.ip == this.ip && other.port == this.port && bg.contentEquals(other.bg)) return true else return false
    }

    override fun hashCode(): Int {
        var tempHashCode = ip.hashCode() * 31 + port.hashCode()
        tempHashCode *= 31
        // Hashes bg by content, consistent with equals.
        tempHashCode += if (bg != null) Arrays.hashCode(bg) else 0
        return tempHashCode
    }
}
