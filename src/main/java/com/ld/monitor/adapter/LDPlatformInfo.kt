package com.ld.monitor.adapter

/**
 * A platform this SDK knows, and its adapter class.
 */
interface LDPlatformInfo {
    val name: String
    val adapterClassName: String
}
