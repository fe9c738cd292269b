/*
 * Wraps a thrown exception as a response, using its message as msg.
 */
package com.ld.network.entity

data class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(error = throwable, msg = throwable.message)
