/*
 * Immutable pair of a brand name and an integer version code.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class AdsBlackItem (
    val brand: String,
    val versionCode: Int
        )
