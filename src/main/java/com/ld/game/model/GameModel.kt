/*
 * Sends game suggestions and app-center search requests, each wrapped in executeHttp from
 * AndroidBaseRepository. The app-center client is built lazily against the current environment's
 * base URL, and the game client from ServiceCreator's shared instance. Search builds an options
 * map whose keys depend on a flag, then nests it under the keyword in the request body.
 */
package com.ld.game.model

import env.AppEnv
import service.ServiceCreator
import com.ld.common.appcenter.AppCenterService
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.AppListBean
import com.ld.common.manager.market.MarketManger
import com.ld.common.utils.toRequestBody
import com.ld.network.entity.ApiResponse
import gameapi.GameApi

class GameModel : AndroidBaseRepository() {

    private val appCenterApi by lazy {
        ServiceCreator.forBaseUrl(AppEnv.instance.current().appCenterBaseUrl()).create(AppCenterService::class.java)
    }

    /**
     * Unlike the app-center client, this client uses the creator's shared instance rather than an
     * explicit base URL.
     */
    private val gameApi by lazy { ServiceCreator.getInstance().create(GameApi::class.java) }

    /** Asks for a game to be added: its name, and where it is found and played, when the user gave them. */
    suspend fun collectGameSuggestion(uid: String, token: String, name: String, downloadUrl: String, region: String): ApiResponse<Any>? =
        executeHttp {
            // All five values are sent as given, including empty ones.
            gameApi.collectGameSuggestion(
                mapOf("uid" to uid, "token" to token, "name" to name, "downloadUrl" to downloadUrl, "region" to region).toRequestBody()
            )
        }

    suspend fun getSearchList(keyword: String, isDalmeren: Boolean): ApiResponse<AppListBean>? {

        val options: MutableMap<String, Any> = LinkedHashMap()
        options["withAppInfo"] = true
        options["withLabel"] = true
        // The request asks only for status 1.
        options["statusList"] = listOf(1)
        // Dalmeren searches keep only apps that have Dalmeren info; other searches request ads info
        // instead.
        if (isDalmeren) {
            options["withDalmerenInfo"] = true
            options["validApps"] = false
            options["filterAppsOnlyWithDalmeren"] = true
        } else {
            options["withAdsInfo"] = true
            // isLdPackage is added only when getLdPackage returns non-null; otherwise the key is
            // left out.
            MarketManger.getLdPackage()?.let {
                options["isLdPackage"] = it
            }
        }
        // For example, keyword "abc" with isDalmeren false gives {keyword:"abc",
        // options:{withAppInfo, withLabel, statusList:[1], withAdsInfo}}, plus isLdPackage when it
        // is known.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["keyword"] = keyword
        map["options"] = options
        return executeHttp {
            appCenterApi.getSearchList(map.toRequestBody())
        }
    }
}
