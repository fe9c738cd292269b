/*
 * Wraps one nullable url string, so readers must handle null.
 */
package com.ld.web.bean

import androidx.annotation.Keep

@Keep
data class OpenPageParams(
    val url: String?
)
