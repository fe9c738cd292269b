package com.dalmeren.auto.core

/**
 * How a clicker script taps: one point (SINGLE), several points each tapped a set number of times
 * (MULTI), or several points that may also press Home or Back or open an app (ADVANCED).
 */
enum class AutoMode {
    SINGLE,
    MULTI,
    ADVANCED;

    companion object {
        /** The mode at this position, SINGLE for any other number. */
        fun fromInt(value: Int): AutoMode = entries.getOrElse(value) { SINGLE }
    }
}
