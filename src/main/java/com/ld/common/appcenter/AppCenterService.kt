package com.ld.common.appcenter

import com.ld.common.appcenter.bean.CategoryAppResponse
import com.ld.common.appcenter.bean.CategoryResponse
import com.ld.common.appcenter.bean.ClientAreaBean
import com.ld.common.appcenter.bean.GameCenterBean
import com.ld.common.appcenter.bean.GameDynamicBean
import com.ld.common.appcenter.bean.OssPolicy
import com.ld.common.appcenter.bean.RecommendResponse
import com.ld.common.bean.AppListBean
import com.ld.common.bean.GameDetailBean
import com.ld.network.annotation.ApiSecurity
import com.ld.network.entity.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit service of suspend functions, each answering with the ApiResponse.
 */
interface AppCenterService {
    /**
     * This is the only path without a leading slash. Retrofit resolves it relative to the base
     * URL's path, while "/…" paths resolve from the host root.
     */
    @POST("oss/policy")
    suspend fun getOssPolicy(@Body bodyMap: RequestBody): ApiResponse<OssPolicy>

    /**
     * Same endpoint as getCategoryApps; here the reply is parsed as CategoryResponse.
     */
    @POST("/app/type")
    suspend fun getAppCategory(@Body bodyMap: RequestBody): ApiResponse<CategoryResponse>

    /**
     * Same "/app/type" endpoint as getAppCategory; here the reply is parsed as
     * CategoryAppResponse.
     */
    @POST("/app/type")
    suspend fun getCategoryApps(@Body bodyMap: RequestBody): ApiResponse<CategoryAppResponse>

    @POST("/collection/group/target/list")
    suspend fun getGroups(@Body bodyMap: RequestBody): ApiResponse<GroupResponse>

    @POST("/collection/list")
    suspend fun getCollectionItems(@Body bodyMap: RequestBody): ApiResponse<CollectionResponse>

    @POST("/collection/custom/scroll/list")
    suspend fun getRecommendApps(@Body bodyMap: RequestBody): ApiResponse<RecommendResponse>

    /**
     * Sends no request body and takes no argument.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    @POST("/client/client-ip")
    suspend fun getClientArea(): ApiResponse<ClientAreaBean>

    /**
     * Every entry of the map is sent as a header on this request only; an empty map adds no
     * headers.
     */
    @POST("/app/list")
    suspend fun getGameDetails(@HeaderMap requireToken: Map<String, String>, @Body body: RequestBody): ApiResponse<GameDetailBean>

    @POST("/app/search")
    suspend fun getSearchList(@Body body: RequestBody): ApiResponse<AppListBean>

    /**
     * 游戏动态列表
     */
    @POST("/game/center/messages")
    suspend fun getGameDynamics(@Body bodyMap: RequestBody): ApiResponse<GameDynamicBean>

    /**
     * 游戏中心信息
     */
    @POST("/game/center/info")
    suspend fun getGameCenterInfo(@Body bodyMap: RequestBody): ApiResponse<GameCenterBean>

    /**
     * 游戏中心消息标记已读
     */
    @POST("/game/center/read")
    suspend fun markMessage(@Body bodyMap: RequestBody): ApiResponse<Any>

    /**
     * 添加关注
     */
    @POST("/game/center/follow")
    suspend fun followGame(@Body bodyMap: RequestBody): ApiResponse<Any>

    /**
     * 取消关注
     */
    @POST("/game/center/unfollow")
    suspend fun unfollowGame(@Body bodyMap: RequestBody): ApiResponse<Any>
}
