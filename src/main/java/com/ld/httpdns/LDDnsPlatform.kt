/*
 * Holds one DNS network choice and its account credentials.
 */
package com.ld.httpdns

data class LDDnsPlatform(
    val network: LDDnsNetwork,
    val accountId: String,
    val accessKeyId: String?,
    val accessKeySecret: String
)
