package com.ld.game.constant

/** How play time is paid for: with coins (LD pay) or with bonus points. */
enum class CloudGamePayType {
    LD_PAY,
    POINTS_PAY,
}
