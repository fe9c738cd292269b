/*
 * Issues device info, device list and restart requests for the logged-in user through PhoneApi.
 * Each call takes uid and token from UserSession and runs inside BaseModel's request wrapper.
 */
package com.ld.module_phone.model

import service.ServiceCreator
import com.ld.common.arch.base.android.BaseModel
import com.ld.common.bean.PhoneResponse
import com.ld.common.bean.Records
import com.ld.network.entity.ApiResponse
import session.UserSession
import w6.PhoneApi

class YunPhoneControlModel : BaseModel() {

    /**
     * Created on first access rather than when the model is built.
     */
    val api: PhoneApi by lazy { ServiceCreator.instance.create(PhoneApi::class.java) }

    suspend fun deviceInfo(deviceId: String): ApiResponse<Records> {
        return request {
            api.getDeviceInfo(UserSession.uid, UserSession.token, deviceId)
        }
    }

    suspend fun myDevice(): ApiResponse<PhoneResponse> {
        return request {
            api.getMyDevice(UserSession.uid, UserSession.token, 1000, 1, 0, -1)
        }
    }

    suspend fun restartDevice(deviceId: String): ApiResponse<*> {
        return request {
            api.restartDevice(UserSession.uid, UserSession.token, deviceId)
        }
    }
}
