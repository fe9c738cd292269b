/*
 * Immutable wrapper around one string payload, kept from code shrinking.
 */
package com.ld.network.entity

import androidx.annotation.Keep

@Keep
data class ApiSecurityParam(val data: String)
