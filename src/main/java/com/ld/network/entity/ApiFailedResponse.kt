/*
 * Holds a failed reply's code, message and payload by overriding the base properties.
 */
package com.ld.network.entity

data class ApiFailedResponse<T>(override val code: Int?, override val msg: String?, override val data: T?) :
    ApiResponse<T>(msg = msg, code = code)
