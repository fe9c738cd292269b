/*
 * Wraps a single amount value, an Int that may be null.
 */
package com.ld.common.middle.bean

data class LbInfo(
    val amount:Int?
)
