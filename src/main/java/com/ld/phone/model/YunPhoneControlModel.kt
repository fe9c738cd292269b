/*
 * Wraps the TelriBexApi service for device control, creating it once on first use and running each
 * request through executeHttp from AndroidBaseRepository. Callers get the nullable API response
 * back directly.
 */
package com.ld.phone.model

import app.cloud.api.TelriBexApi
import service.ServiceCreator
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.toJsonRequestBody
import com.ld.network.entity.ApiResponse

class YunPhoneControlModel : AndroidBaseRepository() {

    private val apiLazy = lazy {
        createApi()
    }

    private fun createApi(): TelriBexApi {
        return ServiceCreator.get().serviceCustom(TelriBexApi::class.java)
    }

    fun getApiService(): TelriBexApi {
        return apiLazy.value
    }

    suspend fun myDevice(): ApiResponse<List<PhoneDevice>>? {
        return executeHttp {
            getApiService().myDevice()
        }
    }

    suspend fun restartDevice(phoneId: LongArray): ApiResponse<*>? {
        return executeHttp {
            // The ids go under the phoneIds key, and the map is sent as a JSON request body.
            val params = mapOf("phoneIds" to phoneId)
            getApiService().restartDevice(params.toJsonRequestBody())
        }
    }
}
