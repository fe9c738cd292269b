package com.ld.smile.pay

/**
 * One pay channel of a country; inAppPurchaseType "google" pays through Google billing.
 */
data class LDPayChannelInfo(
    val name: String,
    val icon: String?,
    val inAppPurchaseType: String?,
    val supportGrades: List<LDSupportPayGrade>?
)
