package com.ld.game.model

import env.AppEnv
import service.ServiceCreator
import com.ld.common.appcenter.AppCenterService
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.utils.RequestBodyUtils
import com.ld.network.entity.ApiResponse
import api.TimeService

class GameDetailsModel: AndroidBaseRepository() {
    /**
     * Built on first use against the app-center base URL of the current environment, not the
     * default service used by timeService.
     */
    val appCenterApi by lazy {
        ServiceCreator.forBaseUrl(AppEnv.instance.current().appCenterBaseUrl())
            .create(AppCenterService::class.java)
    }

    val timeService: TimeService by lazy {
        ServiceCreator.forDefault().create(TimeService::class.java)
    }

    suspend fun getRemainingTime(): ApiResponse<Long>? {
        return executeHttp {
            timeService.fetchRemainingTime()
        }
    }

    /**
     * Follow and unfollow send the same body, {"packageName": packageName}; isFollow only picks
     * which endpoint receives it.
     */
    suspend fun isFollowGame(packageName: String, isFollow: Boolean): ApiResponse<Any>? {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["packageName"] = packageName
        return executeHttp {
            if (isFollow) appCenterApi.followGame(RequestBodyUtils.toRequestBody(map)) else appCenterApi.unfollowGame(
                RequestBodyUtils.toRequestBody(map)
            )
        }
    }
}
