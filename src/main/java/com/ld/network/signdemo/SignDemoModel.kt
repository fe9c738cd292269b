/*
 * Runs the signature-check demo requests and returns an ApiResponse, never an exception. The
 * service is built lazily on first use through the companion's createService, using the current
 * environment's base URL. Each suspend method makes one call and turns any Throwable into an
 * ApiErrorResponse.
 */
package com.ld.network.signdemo

import env.AppEnv
import service.ServiceCreator
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiResponse

class SignDemoModel {
    /**
     * The service is created on first access, so the base URL is read at that moment and not when
     * the model is constructed.
     */
    private val service by lazy { createService() }
    private fun getService(): SignDemoService {
        return service
    }

    /**
     * 验签demo
     * 无参数
     */
    suspend fun sighTestGet(
    ): ApiResponse<Any> {
            return try {
               getService().getSign(190)
            } catch (e: Throwable) {
                ApiErrorResponse(e)
            }
    }

    /**
     * 验签demo
     * 请求参数
     * @param priceType 购买档次
     * @param groupTag 渠道标识
     * @param tag 最小档次标识
     * @param areTag 地区ID
     */
    suspend fun sighTestPost(
        priceType: Int,
        groupTag: String,
        tag: String,
        areTag: String
    ): ApiResponse<Any> {
            return try {

                // A linked map keeps insertion order, so the JSON fields come out in this order.
                val map = linkedMapOf<String, Any>()
                map["priceType"] = priceType
                map["groupTag"] = groupTag
                map["tag"] = tag
                // The JSON key is "area", not the parameter name.
                map["area"] = areTag
                getService().postSign(map.toJsonRequestBody())
            } catch (e: Throwable) {
                ApiErrorResponse(e)
            }
    }


    companion object {
        fun createService(): SignDemoService {
            return ServiceCreator.builder
                .baseUrl(AppEnv.instance.current().dalmeRenBaseUrl())
                .create(SignDemoService::class.java)
        }
    }
}
