package com.ld.smile.pay

/**
 * One grade (amount of coins at a price) and the channels that sell it.
 */
data class LDSupportPayGrade(
    val gradeChannelTypeId: String,
    val googleProductId: String?,
    val totalAmount: String?,
    val currencyUnit: String?,
    val totalQuantity: String?,
    val quantityOfGive: String?,
    val quantityOfRewards: String?,
    val supportPayChannels: List<LDSupportPayChannel>?
)
