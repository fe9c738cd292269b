/*
 * Builds JSON request bodies for the app-center HTTP API and sends each one through executeHttp,
 * inherited from AndroidBaseRepository, which returns the wrapped ApiResponse. All requests share
 * one lazily created AppCenterService. The category and recommendation queries add an isLdPackage
 * option only when MarketManger supplies a value. The collection and group bodies come from
 * buildCollectionBody and buildGroupBody. getCollectionCodesByGroupCode chains onto getGroups and
 * reduces that response to a plain list of codes.
 */
package com.ld.common.appcenter.model

import service.ServiceCreator
import com.ld.common.appcenter.AppCenterService
import com.ld.common.appcenter.bean.GameCenterBean
import com.ld.common.appcenter.bean.GameDynamicBean
import com.ld.common.appcenter.bean.OssPolicy
import com.ld.common.appcenter.buildCollectionBody
import com.ld.common.appcenter.buildGroupBody
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.GameDetailBean
import com.ld.common.ext.toJsonRequestBody
import com.ld.common.manager.market.MarketManger
import com.ld.common.utils.AppLauncher
import com.ld.common.utils.DeviceUtils
import com.ld.common.utils.RequestBodyUtils
import com.ld.network.entity.ApiResponse
import env.AppEnv

class AppCenterModel : AndroidBaseRepository() {
    /**
     * Lazy, so the host is read from AppEnv once, on first use; an environment changed
     * afterwards does not reach this service.
     */
    private val appCenterApi: AppCenterService by lazy {
        ServiceCreator.forBaseUrl(AppEnv.instance.current().appCenterBaseUrl()).create(AppCenterService::class.java)
    }

    /**
     * Sends needAppTypesInfo true and needApps false with a fixed page of current 1 and size 0, so
     * only type information is requested.
     */
    suspend fun getAppCategory() = executeHttp {
        val body = mapOf(
            "needAppTypesInfo" to true,
            "needApps" to false,
            "page" to mapOf("current" to 1, "size" to 0),
            "options" to mutableMapOf<String, Any>().apply {
                // When getLdPackage returns null, the isLdPackage key is left out of options
                // rather than being sent as null.
                MarketManger.getLdPackage()?.let {
                    put("isLdPackage", it)
                }
            }
        ).toJsonRequestBody()
        appCenterApi.getAppCategory(body)
    }

    suspend fun getCategoryApps(
        appType: Int,
        page: Int,
        pageSize: Int
    ) = executeHttp {
        // Built as a mutable map so that the apply block below can add appType after construction.
        val body = mutableMapOf<String, Any>(
            "needAppTypesInfo" to false,
            "options" to mutableMapOf<String, Any>(
                "withAppInfo" to true,
                "withAdsInfo" to true
            ).apply {
                MarketManger.getLdPackage()?.let {
                    put("isLdPackage", it)
                }
            },
            "page" to mapOf("current" to page, "size" to pageSize)
        ).apply {
            // Only a positive appType is sent as a filter. For example, appType 0 produces a body
            // with no appType key.
            if (appType > 0) {
                put("appType", appType)
            }
        }.toJsonRequestBody()
        appCenterApi.getCategoryApps(body)
    }

    suspend fun getRecommendApps(
        offset: Int,
        clientPage: Int
    ) = executeHttp {
        val body = mapOf(
            "offset" to offset,
            "clientPage" to clientPage,
            "options" to mutableMapOf<String, Any>(
                "withAppInfo" to true,
                "withAppInfoContext" to true,
                "withAdsInfo" to true,
                "withLdcodePointPackage" to true,
                "withPackageInfo" to true
            ).apply {
                // The same optional isLdPackage rule applies here as in the category queries.
                MarketManger.getLdPackage()?.let { put("isLdPackage", it) }
            }
        ).toJsonRequestBody()
        appCenterApi.getRecommendApps(body)
    }

    /**
     * The options callback is passed through to buildCollectionBody to fill request options.
     * Paging defaults to page 1 with 20 items, sent as a mutable page map.
     */
    suspend fun getCollectionItems(
        collectionCodes: List<String>,
        options: (MutableMap<String, Any?>) -> Unit,
        page: Int = 1,
        size: Int = 20,
        appendMarketState: Boolean = false
    ) = executeHttp {
        val body = buildCollectionBody(
            collectionCodes,
            options,
            mutableMapOf("current" to page, "size" to size),
            appendMarketState
        ).toJsonRequestBody()
        appCenterApi.getCollectionItems(body)
    }

    suspend fun getGroups(groupCodes: List<String>) = executeHttp {
        val body = buildGroupBody(groupCodes).toJsonRequestBody()
        appCenterApi.getGroups(body)
    }

    /**
     * If getGroups yields no data, an empty group list or null appCollections, the result is an
     * empty list, so a failed response looks the same as an empty group.
     */
    suspend fun getCollectionCodesByGroupCode(groupCode: String): List<String> {
        val result = getGroups(arrayListOf(groupCode))
        val list = result.data?.list
        if (list.isNullOrEmpty()) return emptyList()
        // Only the first returned group is read, matching the single code that was requested.
        val apps = list[0].appCollections ?: emptyList()
        if (apps.isEmpty()) return emptyList()
        return arrayListOf<String>().apply {
            apps.forEach {
                add(it.code)
            }
        }
    }

    suspend fun getGameCenterInfo(): ApiResponse<GameCenterBean> {
        // The installed apps are collected before the request is started
        val params = mutableMapOf<String, Any>()
        val installedPackages = mutableListOf<String>()
        // Only the package names of installed apps are sent, under installPackageNames. This list
        // is gathered outside executeHttp.
        AppLauncher.getInstalledApps().forEach {
            installedPackages.add(it.packageName)
        }
        params["installPackageNames"] = installedPackages
        return executeHttp {
            appCenterApi.getGameCenterInfo(
                RequestBodyUtils.toRequestBody(params)
            )
        }
    }

    suspend fun getGameDetails(
        packageNames: List<String>,
        language: String? = "",
        withDalmeRenInfo: Boolean = false,
        getImageAndDesc: Boolean = false
    ): ApiResponse<GameDetailBean> {
        // The language header is added only for a non-null, non-blank value, so the default ""
        // sends no header.
        val headerMap = mutableMapOf<String, String>()
        if (!language.isNullOrBlank()) {
            headerMap["language"] = language
        }
        val query = mutableMapOf<String, Any>()
        query["packageNames"] = packageNames
        val options = mutableMapOf<String, Any>()
        options["withAppInfo"] = true
        // The two branches request different option sets. withAppInfo and withAppInfoContext are
        // set in both; ads, point-package and package info are requested only when withDalmeRenInfo
        // is false.
        if (withDalmeRenInfo) {
            options["withAppInfoContext"] = true
            options["withDalmerenInfo"] = true
        } else {
            options["withAdsInfo"] = true
            options["withAppInfoContext"] = true
            options["withLdcodePointPackage"] = true
            options["withPackageInfo"] = true
        }
        // The resulting body shape is {"query":{"packageNames":[...]},"options":{...}}, with the
        // option flags chosen above.
        val map = mutableMapOf<String, Any>()
        map["query"] = query
        map["options"] = options
        return executeHttp {
            appCenterApi.getGameDetails(
                headerMap,
                RequestBodyUtils.toRequestBody(map)
            )
        }
    }

    suspend fun getGameDynamics(
        packageName: String,
        page: Int,
        pageSize: Int
    ): ApiResponse<GameDynamicBean> {
        // Unlike the paged queries above, this endpoint takes flat pageNum and pageSize keys
        // instead of a nested page map.
        val map = mutableMapOf<String, Any>()
        map["packageName"] = packageName
        map["pageNum"] = page
        map["pageSize"] = pageSize
        return executeHttp {
            appCenterApi.getGameDynamics(RequestBodyUtils.toRequestBody(map))
        }
    }

    suspend fun getOssPolicy(): ApiResponse<OssPolicy> {
        val map = mutableMapOf<String, Any>()
        // The device id is sent as sessionName, which ties the requested policy to this device.
        map["sessionName"] = DeviceUtils.getDeviceId()
        return executeHttp {
            appCenterApi.getOssPolicy(
                RequestBodyUtils.toRequestBody(map)
            )
        }
    }

    suspend fun markMessage(messageId: String): ApiResponse<Any> {
        val params = mutableMapOf<String, String>()
        // The message id is sent under the key "key".
        params["key"] = messageId
        return executeHttp {
            appCenterApi.markMessage(RequestBodyUtils.toRequestBody(params))
        }
    }
}
