/*
 * Sends the lock-screen setting, with the trade password, to MineService as a JSON body through
 * executeHttp.
 */
package com.ld.mine.model

import env.AppEnv
import service.ServiceCreator
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.dalmeren.MineService
import com.ld.common.ext.toJsonRequestBody
import com.ld.network.entity.ApiResponse

/**
 * 密码管理相关接口
 */
class PwdManagerModel : AndroidBaseRepository() {

    /** 延迟初始化的 Service 实例，只创建一次 */
    private val service: MineService by lazy {
        // Built on first access to service, so the base URL is the environment's current one at
        // that moment and is not read again later.
        ServiceCreator.builder(AppEnv.instance.current().dalmeRenBaseUrl()).create(MineService::class.java)
    }

    /**
     * 设置锁屏
     */
    suspend fun lockScreen(tradePwd:String,lockScreen:Int):ApiResponse<Any>{
        val requestMap = mutableMapOf<String, Any?>()
        requestMap.apply {
            put("tradePwd",tradePwd)
            put("lockScreen",lockScreen)
        }
        return executeHttp {
            service.lockScreen(requestMap.toJsonRequestBody())
        }
    }
}
