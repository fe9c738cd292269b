package com.ld.common.arch.base.android

import com.ld.network.entity.ApiResponse

/**
 * Repository base of the feature models: each request runs through [executeHttp], which turns the
 * API response (or the thrown error) into a success, empty, failed or error response.
 * The models call it under several names; all of them take the same path.
 */
abstract class BaseModel : AndroidBaseRepository() {

    suspend fun <T> request(isShowToast: Boolean = true, call: suspend () -> ApiResponse<T>): ApiResponse<T> =
        executeHttp(isShowToast, call)

    suspend fun <T> call(isShowToast: Boolean = true, call: suspend () -> ApiResponse<T>) = request(isShowToast, call)

    suspend fun <T> execute(isShowToast: Boolean = true, call: suspend () -> ApiResponse<T>) = request(isShowToast, call)

    suspend fun <T> executeCall(isShowToast: Boolean = true, call: suspend () -> ApiResponse<T>) = request(isShowToast, call)

    suspend fun <T> executeNetwork(isShowToast: Boolean = true, call: suspend () -> ApiResponse<T>) = request(isShowToast, call)

    suspend fun <T> executeRequest(isShowToast: Boolean = true, call: suspend () -> ApiResponse<T>) = request(isShowToast, call)
}
