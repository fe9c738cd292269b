/*
 * Wraps a payload with code 0, so isSuccess holds only if succeedCode is 0.
 */
package com.ld.network.entity

data class ApiSuccessResponse<T>(val response: T) :
    ApiResponse<T>(data = response, code = 0, msg = "")
