/*
 * Holds the fields of a parsed user-agent string; each one may be null.
 */
package com.ld.game.service

data class UserAgent(
    val deviceType: String?,
    val browserVersionMajor: String?,
    val browserEngine: String?,
    val os: String?,
    val browser: String?,
    val browserVersion: String?,
    val browserVersionMinor: String?
)
