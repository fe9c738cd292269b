package com.dalmeren.auto.ui.dialog

/** Where a clicker settings dialog slides in from: the bottom, the right, or by the orientation. */
enum class DialogAnimationStyle {
    AUTO,
    BOTTOM,
    RIGHT
}
