package com.ld.common.dalmeren.model

import middle.MiddleService
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.MessageBean
import com.ld.common.dalmeren.MineService
import com.ld.common.ext.toJsonRequestBody
import com.ld.common.manager.RedDotManager
import com.ld.common.middle.bean.LbInfo
import com.ld.common.middle.bean.VipInfo
import com.ld.network.entity.ApiResponse
import env.AppEnv
import service.ServiceCreator

class MineModel : AndroidBaseRepository() {
    /**
     * Created on first use, so the host is read from AppEnv only once; later host changes do
     * not reach this instance.
     */
    private val dalmerenMineService: MineService by lazy {
        ServiceCreator.forBaseUrl(AppEnv.instance.current().dalmeRenBaseUrl()).create(MineService::class.java)
    }
    /**
     * VIP and coin calls go to the middle host, not the dalmeren host.
     */
    private val middleService: MiddleService by lazy {
        ServiceCreator.forBaseUrl(AppEnv.instance.current().spaceUrl).create(MiddleService::class.java)
    }

    suspend fun getMessageList(
        page: Int,
        size: Int
    ): ApiResponse<List<MessageBean>> = executeHttp {
        dalmerenMineService.getMessageList(
            page, // 页码
            size, // 每页的数量
            RedDotManager.getFirstSystemMsgRequestTime()
        )
    }

    suspend fun getVipInfo(): ApiResponse<VipInfo> {
        // The map is never filled, so the request body carries no fields.
        val map = mutableMapOf<String, Any>()
        return executeHttp {
            middleService.getVipInfo(map.toJsonRequestBody())
        }
    }

    suspend fun getLbCoin(): ApiResponse<LbInfo> = executeHttp {
        middleService.getLbCoin()
    }
}
