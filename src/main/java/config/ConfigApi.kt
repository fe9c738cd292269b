package config

import com.ld.common.manager.config.ConfigBean
import com.ld.common.manager.config.ConfigGroup
import com.ld.common.manager.market.Market
import com.ld.network.entity.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/** The app server's remote settings: one by key, all at once, and what the store build may show (the market check). */
interface ConfigApi {
    @GET("/config/get")
    suspend fun getConfig(@Query("key") key: String): ApiResponse<ConfigBean>

    @GET("/config/all")
    suspend fun getConfigs(): ApiResponse<ConfigGroup>

    @GET("/config/market")
    suspend fun checkMarket(@Query("channelId") channelId: String, @Query("versionCode") versionCode: Int): ApiResponse<Market>
}
