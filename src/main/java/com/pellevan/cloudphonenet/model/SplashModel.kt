/*
 * Repository that fetches the client's area from the app center service, whose client is built
 * lazily with the current environment's base URL, and returns executeHttp's nullable response.
 */
package com.pellevan.cloudphonenet.model

import env.AppEnv
import service.ServiceCreator
import com.ld.common.appcenter.AppCenterService
import com.ld.common.appcenter.bean.ClientAreaBean
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.network.entity.ApiResponse

class SplashModel : AndroidBaseRepository() {

    private val appCenterService: AppCenterService by lazy {
        ServiceCreator.instance.withBaseUrl(AppEnv.instance.current().appCenterBaseUrl())
            .create(AppCenterService::class.java)
    }

    suspend fun getClientArea(): ApiResponse<ClientAreaBean>? {
        return executeHttp {
            appCenterService.getClientArea()
        }
    }

}
