/*
 * Fetches a remaining-time value and follows or unfollows a game by package name, running each
 * request through executeHttp from AndroidBaseRepository. The app-center client is built lazily
 * against the current environment's base URL. The other client comes from the default service
 * creator. Neither client is created until first use.
 */
package com.ld.game.model

import env.AppEnv
import service.ServiceCreator
import com.ld.common.appcenter.AppCenterService
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.utils.toRequestBody
import com.ld.network.entity.ApiResponse
import gameapi.GameApi

class GameDetailsModel: AndroidBaseRepository() {
    val appCenterApi by lazy {
        ServiceCreator.forBaseUrl(AppEnv.instance.current().appCenterBaseUrl())
            .create(AppCenterService::class.java)
    }

    val timeService: GameApi by lazy {
        ServiceCreator.forDefault().create(GameApi::class.java)
    }

    suspend fun getRemainingTime(): ApiResponse<Long>? {
        return executeHttp {
            timeService.getRemainingTime()
        }
    }

    suspend fun isFollowGame(packageName: String, isFollow: Boolean): ApiResponse<Any>? {
        // The body holds a single packageName entry, and both endpoints receive it unchanged.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["packageName"] = packageName
        return executeHttp {
            // When isFollow is true, followGame is called; when false, unfollowGame is called.
            if (isFollow) appCenterApi.followGame(map.toRequestBody()) else appCenterApi.unfollowGame(
                map.toRequestBody()
            )
        }
    }
}
