/*
 * Base reply type holding payload, code, time, message and error, whose properties subclasses
 * override.
 */
package com.ld.network.entity

import config.ApiConfig
import java.io.Serializable

/**
 *
 * 接口返回 API
 */
open class ApiResponse<T>(
    open val data: T? = null,
    open val code: Int? = null,
    open val time: Long? = null,
    open val msg: String? = null,
    open val error: Throwable? = null
) : Serializable {
    /**
     * Counts the reply as successful if code equals the configured succeedCode or equals 200.
     */
    fun isSuccess(): Boolean = code == ApiConfig.instance.getConfig().succeedCode || code == 200
}
