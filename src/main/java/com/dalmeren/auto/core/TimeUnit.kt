package com.dalmeren.auto.core

/**
 * The unit of a clicker delay; value is its length in milliseconds.
 */
enum class TimeUnit(val value: Long) {
    MS(1),
    S(1000),
    MIN(60_000)
}
