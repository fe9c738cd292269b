/*
 * Sends the IM token, chat-start and user-info requests to the backend and wraps each reply in an
 * ApiResponse through executeHttp. Request fields go into LinkedHashMaps, so
 * RequestBodyUtils.create gets the keys in insertion order, and the API service is built once,
 * lazily, on first use.
 */
package com.ld.im

import env.AppEnv
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.utils.RequestBodyUtils
import com.ld.im.bean.IMGetTokenResult
import com.ld.network.entity.ApiResponse
import service.ServiceCreator

class IMModel : AndroidBaseRepository() {
    /**
     * The base URL is read on first access only, so a later environment switch does not rebuild
     * this service.
     */
    private val api: IMApiService by lazy {
        ServiceCreator.of(AppEnv.instance.current().dalmeRenBaseUrl()).create(
            IMApiService::class.java
        )
    }

    suspend fun getToken(
        userName: String,
        avatarUrl: String,
        timezone: Int? = null,
        refresh: Boolean = false,
    ): ApiResponse<IMGetTokenResult> {
        val map = LinkedHashMap<String, Any>().apply {
            put("userName",userName)
            put("avatarUrl",avatarUrl)
            // A null timezone leaves the key out of the body rather than sending a null value.
            timezone?.let {
                put("timezone",it)
            }
            put("refresh",refresh)
        }
        return executeHttp { api.getToken(RequestBodyUtils.create(map)) }
    }

   suspend fun startChat() = executeHttp { api.startChat() }

    suspend fun updateUserInfo(userName: String, avatarUrl: String): ApiResponse<Any> {
        val map = LinkedHashMap<String, Any>().apply {
            put("userName", userName)
            put("avatarUrl", avatarUrl)
        }
        return executeHttp { api.updateUserInfo(RequestBodyUtils.create(map)) }
    }

}
