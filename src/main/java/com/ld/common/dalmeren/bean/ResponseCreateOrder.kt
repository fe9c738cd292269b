/*
 * Carries the outcome of creating an order: its code, id and UUID, the chosen grade and product,
 * the pay channel with its cashier URL, prices and currency units, exchange rates, given and
 * reward quantities, and a risk-check result and message.
 */
package com.ld.common.dalmeren.bean

/**
 * Every property is read-only and non-nullable, so each value must be supplied when an instance is
 * built.
 */
data class ResponseCreateOrder(
    val additionalFee: Int,
    val amount: Int,
    val appleSubOfferSignResult: AppleSubOfferSignResult,
    val buyingExchangeRate: Int,
    val cashierUrl: String,
    val gradeCurrencyUnit: String,
    val gradeDollarPrice: Int,
    val gradeId: Long,
    val gradePrice: Int,
    val orderCode: String,
    val orderId: Int,
    val orderUuid: String,
    val osWeb: Int,
    val payChannelCode: String,
    val payChannelName: String,
    val payChannelType: String,
    val payChannelTypeId: Int,
    val payCurrencyUnit: String,
    val productId: String,
    val productName: String,
    val quantityOfGive: Int,
    val quantityOfRewards: Int,
    val remarksOfGrade: String,
    val riskMsg: String,
    val riskResult: String,
    val sellingExchangeRate: Double,
    val virtualCurrencyType: String
)
