/*
 * Wraps one nullable Int height, so readers must handle null.
 */
package com.ld.web.bean

import androidx.annotation.Keep

@Keep
data class GetHeightParams(
    val height: Int?
)
