/*
 * Pairs a required show flag with optional text that may be null.
 */
package com.ld.web.bean

import androidx.annotation.Keep

@Keep
data class ShowTitleParams(
    val show: Boolean,
    val text: String?
)
