/*
 * Immutable data holder for one coupon record, with no behavior beyond the equality, hashing, copy
 * and toString that a Kotlin data class generates.
 */
package com.ld.smile.pay

data class LDUserCoupon(
    val couponId: Int,
    val couponDesc: String,
    val couponRight: String,
    val couponType: Boolean,
    val status: Boolean,
    val gameCode: String,
    val gameName: String,
    val isDate: Int,
    val minDate: Int,
    val activity: String,
    val deductionType: Int,
    val couponLimit: String,
    val couponCondition: String,
    val isldzs: Int,
    val couponConditionDesc: String,
    val maxLimit: Int,
    val isLabel: Int,
    val isexired: Int
)
