/*
 * Carries the outcome of an ad award request; only applyStatus is non-null.
 */
package com.ld.mediation.bean

data class LDAwardResult(
    val applyStatus: Int,
    val prompt: String?,
    val balance: String?,
    val serialNumber: String?,
    val limitTime: Int?,
    val rewardTime: Int?,
)
