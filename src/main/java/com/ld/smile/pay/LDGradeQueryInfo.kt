package com.ld.smile.pay

/**
 * The grades of one country or region: its pay channels, each with the grades it sells.
 */
data class LDGradeQueryInfo(
    val countryCode: String,
    val countryName: String,
    val currencyLogo: String?,
    val payChannels: List<LDPayChannelInfo>?,
    val grades: List<LDSupportPayGrade>?
)
