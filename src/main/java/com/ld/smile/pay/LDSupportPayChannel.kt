package com.ld.smile.pay

/**
 * A pay channel that sells one grade, at that channel's amount.
 */
data class LDSupportPayChannel(
    val name: String,
    val icon: String?,
    val payChannelType: String?,
    val inAppPurchaseType: String?,
    val totalAmount: String?
)
