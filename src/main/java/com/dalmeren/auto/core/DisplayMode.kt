package com.dalmeren.auto.core

/** The colours of the floating panel and points. */
enum class DisplayMode {
    DARK,
    LIGHT
}
