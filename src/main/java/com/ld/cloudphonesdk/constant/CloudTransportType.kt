package com.ld.cloudphonesdk.constant

/** How a session reaches its cloud phone (TelriBexConfig.transportType). */
enum class CloudTransportType(val value: Int) {
    Tcp(0),
    Udp(1),
}
