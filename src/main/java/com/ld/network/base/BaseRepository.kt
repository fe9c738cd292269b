/*
 * Turns each network call into one of four ApiResponse outcomes. executeHttp runs the call and
 * sends a returned response to processResponse and a thrown error to handleError. processResponse
 * passes backend failures to NetErrorHandler and wraps them as ApiFailedResponse. Successful
 * responses go through normalizeResponse, which separates missing or empty-list data from real
 * data.
 */
package com.ld.network.base

import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse

import network.NetErrorHandler

open class BaseRepository {

    /**
     * 对 API 原始响应做归一化处理（区分成功/空数据）
     */
    fun <T> normalizeResponse(response: ApiResponse<T>): ApiResponse<T> {
        val body = response.data
        return when {
            // Only null and an empty List count as empty; an empty map, an empty string or an
            // empty array still becomes ApiSuccessResponse.
            body == null || (body is List<*> && body.isEmpty()) -> {
                ApiEmptyResponse(response.code, response.msg, response.error)
            }
            else -> {
                ApiSuccessResponse(body)
            }
        }
    }

    /**
     * 统一处理异常，返回错误响应
     */
    fun <T> handleError(e: Throwable, isShowToast: Boolean): ApiErrorResponse<T> {
        NetErrorHandler.handleException(e, isShowToast)
        return ApiErrorResponse(e)
    }

    /**
     * 处理后端业务错误
     */
    fun <T> processResponse(
        response: ApiResponse<T>,
        isShowToast: Boolean
    ): ApiResponse<T> {
        return if (response.isSuccess()) {
            // 成功后仍然走归一化（防止空数据被漏掉）
            normalizeResponse(response)
        } else {
            NetErrorHandler.handleBusinessError(response.code, response.msg, isShowToast)
            // The failed response keeps the server's data so callers can still read it alongside
            // the code and message.
            ApiFailedResponse(response.code, response.msg, response.data)
        }
    }

    /**
     * 通用的网络请求执行函数
     * @param isShowToast 是否显示全局错误Toast
     * @param call 具体的网络请求调用
     */
    suspend fun <T> executeHttp(
        isShowToast: Boolean = true,
        call: suspend () -> ApiResponse<T>,
    ): ApiResponse<T> {
        // The returns inside onSuccess and onFailure are non-local, so they leave executeHttp
        // directly with the processed or error response.
        runCatching {
            call()
        }.onSuccess { response ->
            return processResponse(response, isShowToast)
        }.onFailure { e ->
            return handleError(e, isShowToast)
        }
        return ApiEmptyResponse(-1, "", null)
    }

    /**
    * 通用的网络请求执行函数
    * @param isShowToast 是否显示全局错误Toast
     * @param isShowErrToast 是否显示请求异常Toast
    * @param call 具体的网络请求调用
    */
    suspend fun <T> executeHttp(
        isShowToast: Boolean = false,
        isShowErrToast: Boolean = true,
        call: suspend () -> ApiResponse<T>,

    ): ApiResponse<T> {
        // Unlike the other overload, business errors and thrown errors take separate toast flags;
        // by default, business-error toasts are off and exception toasts are on.
        runCatching {
            call()
        }.onSuccess { response ->
            return processResponse(response, isShowToast)
        }.onFailure { e ->
            return handleError(e, isShowErrToast)
        }
        return ApiEmptyResponse(-1, "", null)
    }
}
