package com.ld.common.dalmeren

import com.ld.common.bean.CloudGameRemainTime
import com.ld.common.bean.DeviceProxyInfos
import com.ld.common.bean.MessageBean
import com.ld.common.bean.MyCoinInfo
import com.ld.common.bean.MyCoinRecord
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.PlayGameHistory
import com.ld.common.bean.RecentGame
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.FeedbackType
import com.ld.common.dalmeren.bean.UserSettingInfo
import com.ld.network.annotation.ApiSecurity
import com.ld.network.entity.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit suspend functions, each answering with the ApiResponse. Calls with a RequestBody leave building the body
 * to the caller. Only the methods marked FULL carry an ApiSecurity mode.
 */
interface MineService {

    @POST("/auth/recentGames")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun recentGames(@Body requestBody: RequestBody): ApiResponse<List<RecentGame>>

    /**
     * Returns order info just as walletPay does.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/order/experience/create")
    suspend fun createExperienceOrder(@Body requestBody: RequestBody): ApiResponse<TelriBexOrderInfo>

    /**
     * A GET with no parameters and no ApiSecurity mode.
     */
    @GET("/cloud/phone/device/my/list")
    suspend fun myDevice(): ApiResponse<List<PhoneDevice>>

    @POST("/feedback/submit")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun submitFeedback(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * A POST whose body selects the devices. It returns one entry per device in a list.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/device/proxy/infos")
    suspend fun proxyInfos(@Body requestBody: RequestBody): ApiResponse<List<DeviceProxyInfos>>

    /**
     * 获取历史记录
     */
    @GET("/official/history")
    suspend fun getPlayGameHistory(@Query("uid") uid: String, @Query("token") token: String, @Query("limit") limit: Int): ApiResponse<List<PlayGameHistory>>

    @GET("/feedback/types")
    suspend fun getFeedbackTypes(): ApiResponse<List<FeedbackType>>

    /**
     * There is no ApiSecurity mode here, unlike walletPay.
     */
    @POST("/coin/list/coin")
    suspend fun getMyCoin(@Body requestBody: RequestBody): ApiResponse<List<MyCoinInfo>>

    @POST("/coin/log")
    suspend fun getCoinRecord(@Body requestBody: RequestBody): ApiResponse<List<MyCoinRecord>>

    /**
     * Uses the FULL mode, like createExperienceOrder. Both return TelriBexOrderInfo.
     */
    @POST("/cloud/phone/wallet/pay")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun walletPay(@Body requestBody: RequestBody): ApiResponse<TelriBexOrderInfo>

    @GET("/auth/getRemainingTimeV2")
    suspend fun getRemainingTimeV2(): ApiResponse<CloudGameRemainTime>

    /**
     * There is no leading slash, so Retrofit resolves this path relative to the base URL's path.
     * The other paths here resolve from the host root.
     */
    @POST("app/message")
    suspend fun reportMessage(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * Also relative to the base URL's path. page and pageSize page the list, and loginTime is sent
     * as a long.
     */
    @GET("app/message/my")
    suspend fun getMessageList(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("loginTime") time: Long): ApiResponse<List<MessageBean>>

    /**
     * A POST with no body and no argument.
     */
    @POST("/app/message/oneClickToRead")
    suspend fun oneClickRead(): ApiResponse<Any>

    @GET("/user/setting/get")
    suspend fun getUserSetting(): ApiResponse<UserSettingInfo>

    /**
     * Each setting change sends its values in the body and expects no typed data back.
     */
    @POST("/user/setting/changeLockScreen")
    suspend fun lockScreen(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * The body is built by the caller. There is no ApiSecurity mode on this or checkTradePwd.
     */
    @POST("/user/setting/changeTradePwd")
    suspend fun setSecurePwd(@Body requestBody: RequestBody): ApiResponse<Any>

    /**
     * The response carries no typed data. The result is judged from the ApiResponse itself.
     */
    @POST("/user/setting/checkTradePwd")
    suspend fun verifySecurePwd(@Body requestBody: RequestBody): ApiResponse<Any>
}
