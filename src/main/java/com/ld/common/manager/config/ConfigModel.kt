/*
 * Repository for the remote settings and the market check: each method wraps one ConfigApi call in
 * executeHttp(false) and returns its ApiResponse, and the service is created lazily on first use.
 */
package com.ld.common.manager.config

import com.blankj.utilcode.util.AppUtils
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.manager.market.Market
import com.ld.common.utils.ChannelHelper
import com.ld.network.entity.ApiResponse
import config.ConfigApi
import service.ServiceCreator

class ConfigModel : AndroidBaseRepository() {
    private val api by lazy { ServiceCreator.getServer().create(ConfigApi::class.java) }

    suspend fun getConfig(key: String): ApiResponse<ConfigBean> = executeHttp(false) { api.getConfig(key) }

    suspend fun loadAll(): ApiResponse<ConfigGroup> = executeHttp(false) { api.getConfigs() }

    /**
     * The market check sends the channel id and this build's version code.
     */
    suspend fun check(): ApiResponse<Market> =
        executeHttp(false) { api.checkMarket(ChannelHelper.channelId, AppUtils.getAppVersionCode()) }
}
