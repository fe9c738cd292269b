/*
 * Holds one payment product's details, with its per-store product identifiers and a list of
 * LDGradeQueryInfo entries.
 */
package com.ld.smile.pay

/**
 * As a data class, equality covers all eleven fields; only remarks and currentStock may be null.
 */
data class LDGradeProductInfo(
    val appId: Int,
    val extAppId: Int,
    val virtualCurrencyType: String,
    val name: String,
    val productId: Long,
    val appProductId: String,
    val appleProductId: String,
    val googleProductId: String,
    val remarks: String?,
    val currentStock: String?,
    val group: List<LDGradeQueryInfo>
)
