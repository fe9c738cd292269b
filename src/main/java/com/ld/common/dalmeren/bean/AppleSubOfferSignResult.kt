/*
 * Immutable value holding a signed offer's key, nonce, identifiers, signature and timestamp.
 */
package com.ld.common.dalmeren.bean

data class AppleSubOfferSignResult(
    val keyIdentifier: String,
    val nonce: String,
    val offerIdentifier: String,
    val productIdentifier: String,
    val signature: String,
    val timestamp: Long
)
