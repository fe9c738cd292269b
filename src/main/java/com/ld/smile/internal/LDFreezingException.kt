package com.ld.smile.internal

import com.ld.smile.net.ErrorCode

/**
 * The account is frozen; url is the page where it can be unfrozen.
 */
class LDFreezingException(private val url: String, message: String) : LDException(ErrorCode.ERROR_FREEZING.code(), message) {
    fun getUrl(): String = url
}
