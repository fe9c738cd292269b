package com.dalmeren.auto.core

/**
 * How long a script repeats its rounds: until stopped, a number of rounds, or a number of seconds
 * (the script's executeHold).
 */
enum class ExecuteMode {
    INFINITE,
    COUNT,
    DURATION
}
