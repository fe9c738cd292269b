/*
 * Carries one nullable url value; @Keep preserves the class through code shrinking.
 */
package com.ld.common.web.jsbridge.bean

import androidx.annotation.Keep

@Keep
data class OpenPageParams(
    val url: String?,
)
