package com.ld.network.entity

/**
 * A successful response without data (null or an empty list).
 */
data class ApiEmptyResponse<T>(override val code: Int?, override val msg: String?, override val error: Throwable?) :
    ApiResponse<T>(code = code, msg = msg, error = error)
