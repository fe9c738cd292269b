/*
 * Groups location, time-zone and clock details for one IP address, with every field nullable so
 * any may be absent.
 */
package com.ld.game.service

data class IpInfo(
    val accuracyRadius: Int?,
    val city: String?,
    val country: String?,
    val countryCode: String?,
    val currentTime: String?,
    val ip: String?,
    val latitude: Double?,
    val longitude: Double?,
    val nextDayMidnightTime: String?,
    val province: String?,
    val secondsUntilTomorrowMidnight: Int?,
    val timeZone: String?,
)
