package com.ld.growing.widget

/** The reward ad banner's state: no ad, an ad ready to watch, or waiting out the interval. */
enum class LDAdState {
    NONE,
    READY,
    WAITING
}
