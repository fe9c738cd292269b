/*
 * Value record carrying a single integer status, and it is not Serializable.
 */
package com.ld.home.api

import androidx.annotation.Keep

@Keep
data class RegistResponse(
    val status: Int
)
