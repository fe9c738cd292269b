/*
 * One sign-in entry with its index, num, reward type, optional icon and execute flag.
 */
package com.ld.common.bean

data class SignInItem(
    val execute: Boolean,
    val icon: String?,
    val index: Int,
    val num: Int,
    val rewardType: String
)
