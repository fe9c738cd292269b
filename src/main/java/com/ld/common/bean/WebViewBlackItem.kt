/*
 * Immutable brand and integer version code pair, kept by @Keep.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class WebViewBlackItem(
    val brand: String,
    val versionCode: Int
)
