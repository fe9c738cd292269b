/*
 * Fetches the ad config through AdConfigModel, answering from the cache first, and reports ad
 * awards to the server. loadAdConfig answers at once from a valid cached config and still
 * refreshes it from the network. When there is no valid cache, it waits for the network instead.
 * onAdConfigQueried saves each valid reply to AdConfigCache. receiveAdAward builds a request body
 * from the advertising id, the caller's id and a device id, and hands the reply to
 * AwardQueryCallback. One shared instance comes from getInstance.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.AdConfig
import com.ld.mediation.bean.LDAwardResult
import com.ld.mediation.bean.isValid
import com.ld.mediation.core.AdConfigCache
import com.ld.mediation.util.LogUtil
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.toRequestBody
import okhttp3.RequestBody

class AdManager(private val apiModel: AdConfigModel) {

    companion object {
        @Volatile
        private var instance: AdManager? = null

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): AdManager {
            if (null == instance) {
                instance = AdManager(AdConfigModel())
            }
            return instance!!
        }

        private fun onAdConfigQueried(
            callback: LDCallback<AdConfig>?,
            result: AdConfig?,
            e: LDException?
        ) {
            // An invalid config is treated like a failure and is not cached; if no exception came
            // with it, the callback receives null for both arguments.
            if (null == result || !result.isValid()) {
                LogUtil.e("LDAdManager-> queryAdConfig fail: $e")
                callback?.done(null, e)
            } else {
                LogUtil.e("LDAdManager-> queryAdConfig success：$result")
                val cache = AdConfigCache.getInstance()
                cache.saveAdConfig(result)
                callback?.done(result, null)
            }
        }
    }

    fun loadAdConfig(callback: LDCallback<AdConfig>) {
        val cached = AdConfigCache.getInstance().loadAdConfig()
        if (null != cached && cached.isValid()) {
            LogUtil.e("LDAdManager-> use cache adConfig:$cached")
            callback.done(cached, null)
            // The background refresh passes a null callback, so the caller is not answered twice;
            // the fresh config only updates the cache.
            apiModel.requestAdConfig { result, e ->
                onAdConfigQueried(null, result, e)
            }
        } else {
            LogUtil.e("LDAdManager-> cache is null, start query adConfig...")
            apiModel.requestAdConfig { result, e ->
                onAdConfigQueried(callback, result, e)
            }
        }
    }

    /**
     * 通知服务端发放广告奖励
     * @param extUniqueId 请求id
     * @param callback 广告奖励回调
     * @param deviceId 设备id，为空时使用 Android ID
     */
    fun receiveAdAward(
        extUniqueId: String,
        callback: LDCallback<LDAwardResult>?,
        deviceId: String?
    ) {
        val devId = deviceId ?: LDDeviceUtils.getAndroidID()
        val params = mapOf(
            "uniqueId" to LDIdentifiers.getAdvertId(),
            "extUniqueId" to extUniqueId,
            "deviceId" to devId
        )
        LDLog.e("receiveAdAward params：$params")
        val request_body: RequestBody = params.toRequestBody()
        apiModel.getPayApiService().receiveAdAward(request_body).enqueue(
            AwardQueryCallback(callback)
        )
    }
}
