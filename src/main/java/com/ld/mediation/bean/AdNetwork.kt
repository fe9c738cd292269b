/*
 * Credentials for one ad network: a tag, a required app id and an optional app key.
 */
package com.ld.mediation.bean

data class AdNetwork(
    val tag: String,
    val appId: String,
    val appKey: String?,
)
