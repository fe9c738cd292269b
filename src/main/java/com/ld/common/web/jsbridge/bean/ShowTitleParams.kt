/*
 * Pairs a show flag with nullable title text; @Keep preserves it through shrinking.
 */
package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

@Keep
data class ShowTitleParams(
    val show: Boolean,
    val text: String?,
)
