package com.ld.network.logging

/**
 * How much of each request and response is logged.
 */
enum class Level {
    NONE,
    BASIC,
    HEADERS,
    BODY,
}
