/*
 * Retrofit interface for the cloud-phone service, covering prices, orders and payment, device
 * listing and management, and sharing and transfer. Each call returns an ApiResponse envelope.
 * Every POST except getMyCoin carries ApiSecurity FULL and takes a RequestBody built by the
 * caller. The two history GETs use SIGN_ONLY, and the three plain list GETs carry no ApiSecurity
 * annotation.
 */
package app.cloud.api

import com.ld.common.bean.DeviceProxyInfos
import com.ld.common.bean.MyCoinInfo
import com.ld.common.bean.MyPhonePriceInfo
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.ShareDevice
import com.ld.common.bean.SupportGame
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.PhonePriceInfo
import com.ld.common.dalmeren.bean.ReplaceCloudInfo
import com.ld.network.annotation.ApiSecurity
import com.ld.network.entity.ApiResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 云手机 API 接口
 * 定义云手机业务的网络请求接口。
 */
interface TelriBexApi {


    /**
     * Every path starts with "/", so Retrofit resolves it against the host root and drops any path
     * on the base URL. Each method is a suspend call. The request bodies are built by callers.
     */
    @POST("/cloud/phone/price/list")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun getPriceList(@Body body: RequestBody): ApiResponse<List<PhonePriceInfo>>

    /**
     * Takes no parameters and has no ApiSecurity annotation, like myDevice and getDevicePriceList.
     */
    @GET("/cloud/phone/device/receive/list")
    suspend fun getReceiveList(): ApiResponse<List<PhoneDevice>>

    /**
     * Returns the same PhoneDevice rows as getReceiveList, from a separate path.
     */
    @GET("/cloud/phone/device/my/list")
    suspend fun myDevice(): ApiResponse<List<PhoneDevice>>

    /**
     * Returns a list of ReplaceCloudInfo instead of an order, unlike createReplaceOrder.
     */
    @POST("/cloud/phone/price/exchange")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun exchangePrice(@Body body: RequestBody): ApiResponse<List<ReplaceCloudInfo>>

    /**
     * Returns TelriBexOrderInfo, as createReplaceOrder, createExperienceOrder, createPhoneOrder
     * and walletPay also do.
     */
    @POST(" /cloud/phone/order/phone/renew")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun renewPhoneOrder(@Body body: RequestBody): ApiResponse<TelriBexOrderInfo>

    /**
     * Returns MyPhonePriceInfo rows, a different type from getPriceList's PhonePriceInfo.
     */
    @GET("/cloud/phone/device/price/device/list")
    suspend fun getDevicePriceList(): ApiResponse<List<MyPhonePriceInfo>>

    @POST("/cloud/phone/order/replace/create")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun createReplaceOrder(@Body body: RequestBody): ApiResponse<TelriBexOrderInfo>

    /**
     * Returns a list of DeviceProxyInfos for the devices that the body names.
     */
    @POST("/cloud/phone/device/proxy/infos")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun proxyInfos(@Body body: RequestBody): ApiResponse<List<DeviceProxyInfos>>
    /**
     * The paging values go in query parameters, and this endpoint uses SIGN_ONLY instead of FULL.
     */
    @GET("/cloud/phone/device/share/history")
    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    suspend fun shareHistory(@Query("current") current: Int = 1, @Query("size") size: Int = 1000): ApiResponse<List<ShareDevice>>
    /**
     * The response payload type is left open, so callers should read only the envelope.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/device/transfer")
    suspend fun transferDevice(@Body body: RequestBody): ApiResponse<*>
    /**
     * Mirrors shareHistory in its query parameters, its SIGN_ONLY mode and its ShareDevice row
     * type.
     */
    @GET("/cloud/phone/device/receive/history")
    @ApiSecurity(mode = ApiSecurity.Mode.SIGN_ONLY)
    suspend fun receiveHistory(@Query("current") current: Int = 1, @Query("size") size: Int = 1000): ApiResponse<List<ShareDevice>>

    /**
     * Typed as ApiResponse<Any>, as are restartDevice and editDevice, whereas the share and
     * transfer calls use a star projection.
     */
    @POST("/cloud/phone/device/reset")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun resetDevice(@Body body: RequestBody): ApiResponse<Any>

    @POST("/cloud/phone/device/restart")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun restartDevice(@Body body: RequestBody): ApiResponse<Any>

    @POST("/cloud/phone/device/edit")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun editDevice(@Body body: RequestBody): ApiResponse<Any>

    /**
     * With a star-projected payload, only the envelope can be read without a cast.
     */
    @POST("/cloud/phone/device/share")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun shareDevice(@Body body: RequestBody): ApiResponse<*>

    @POST("/cloud/phone/device/cancel/share")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun cancelShare(@Body body: RequestBody): ApiResponse<*>
    /**
     * Carries the same star-projected envelope as shareDevice and cancelShare.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/device/incr/share/time")
    suspend fun incrShareTime(@Body body: RequestBody): ApiResponse<*>
    @POST("/cloud/phone/order/experience/create")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun createExperienceOrder(@Body body: RequestBody): ApiResponse<TelriBexOrderInfo>

    @POST("/cloud/phone/order/phone/create")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun createPhoneOrder(@Body body: RequestBody): ApiResponse<TelriBexOrderInfo>
    /**
     * Returns a TelriBexOrderInfo like the order-creation calls, with the payment details in the
     * caller's body.
     */
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    @POST("/cloud/phone/wallet/pay")
    suspend fun walletPay(@Body body: RequestBody): ApiResponse<TelriBexOrderInfo>
    /**
     * Unlike the other POST calls here, this one has no ApiSecurity annotation.
     */
    @POST("/coin/list/coin")
    // 获取币种列表
    suspend fun getMyCoin(@Body body: RequestBody): ApiResponse<List<MyCoinInfo>>

    /**
     * A lookup sent as a POST, so the caller must build a body just as for the other FULL calls.
     */
    @POST("/cloud/phone/price/supportGames")
    @ApiSecurity(mode = ApiSecurity.Mode.FULL)
    suspend fun getSupportGames(@Body body: RequestBody): ApiResponse<List<SupportGame>>

    // 分页查询的默认参数：current 为 1，size 为 1000
}
