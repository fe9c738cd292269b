package com.dalmeren.auto.core

/**
 * What a point does when its turn comes: tap its place, press Home or Back, or open the app whose
 * package the point's note holds.
 */
enum class ClickPointAction {
    CLICK,
    HOME,
    BACK,
    LAUNCHER
}
