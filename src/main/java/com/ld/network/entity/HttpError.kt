package com.ld.network.entity

import config.ApiConfig

/**
 * Business error codes whose values the network settings give.
 */
enum class HttpError {
    TOKEN_EXPIRE,
    ACCOUNT_BANNED;

    val code: Int
        get() = ApiConfig.instance.getConfig().let {
            if (this == TOKEN_EXPIRE) it.tokenInvalidCode else it.accountBannedCode
        }
}
