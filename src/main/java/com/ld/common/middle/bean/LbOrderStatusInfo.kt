/*
 * Holds a single orderStatus as a String that cannot be null.
 */
package com.ld.common.middle.bean

data class LbOrderStatusInfo(
    val orderStatus:String
)
