/*
 * Wraps one nullable text string, and data class equality compares only that text.
 */
package com.ld.web.bean

import androidx.annotation.Keep

@Keep
data class ShowToastParams(
    val text: String?
)
