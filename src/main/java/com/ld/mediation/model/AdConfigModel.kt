/*
 * Binds the API model to the LDAdService interface and starts an asynchronous ad config request,
 * whose reply is handed to the caller's callback.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.AdConfig
import com.ld.smile.internal.LDCallback
import com.ld.smile.net.LDApiModel

class AdConfigModel : LDApiModel<LDAdService>() {
    override fun getApiClass(): Class<LDAdService> {
        return LDAdService::class.java
    }

    fun requestAdConfig(callback: LDCallback<AdConfig>) {
        getPayApiService().initAdConfig().enqueue(AdConfigQueryCallback(callback))
    }
}
