/*
 * Repository for password setup calls that fetches the user's settings and sets a secure trade
 * password. Both requests go through executeHttp from the base repository on the lazily created
 * MineService.
 */
package com.ld.mine.model

import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.dalmeren.MineService
import com.ld.common.dalmeren.bean.UserSettingInfo
import com.ld.common.ext.toJsonRequestBody
import com.ld.network.entity.ApiResponse
import service.ServiceCreator

class ChangePwdModel : AndroidBaseRepository() {

    /**
     * Created on first use.
     */
    private val service by lazy {
        ServiceCreator.getInstance()
            .createService(MineService::class.java)
    }

    suspend fun getUserInfo(): ApiResponse<UserSettingInfo> {
        return executeHttp { service.getUserSetting() }
    }

    suspend fun setSecurePwd(
        tradePwd: String,
        verifyCode: String
    ): ApiResponse<Any> {
        // Both values are sent in one JSON body under the keys tradePwd and verifyCode.
        val params = mutableMapOf<String, Any>("tradePwd" to tradePwd, "verifyCode" to verifyCode)

        return executeHttp { service.setSecurePwd(params.toJsonRequestBody()) }
    }
}
