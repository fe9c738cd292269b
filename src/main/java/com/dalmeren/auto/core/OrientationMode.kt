package com.dalmeren.auto.core

/** Whether the floating panel lists its functions in a column (PORTRAIT) or a row. */
enum class OrientationMode {
    PORTRAIT,
    LANDSCAPE
}
