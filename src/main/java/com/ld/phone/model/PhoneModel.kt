/*
 * Wraps the device, configuration and benefit endpoints in suspend calls that each build a request
 * body from their arguments and hand one service call to executeHttp, returning its ApiResponse as
 * is. The three service proxies are created lazily on first use, so constructing the model does no
 * service setup; phoneApi is public, the other two private. The calls that create orders or move
 * devices (experience order, transfer, renewal, share, replace) pass false to executeHttp, while
 * queries and payments use its default. Apart from those lazy services the calls share no state,
 * so they can be made in any order.
 */
package com.ld.phone.model

import app.cloud.api.TelriBexApi
import env.AppEnv
import service.ServiceCreator
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.DeviceProxyInfos
import com.ld.common.bean.MyCoinInfo
import com.ld.common.bean.MyPhonePriceInfo
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.ShareDevice
import com.ld.common.dalmeren.BenefitService
import com.ld.common.dalmeren.CurrencyType
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.ExperienceCoinInfo
import com.ld.common.dalmeren.bean.PhonePriceInfo
import com.ld.common.dalmeren.bean.ReplaceCloudInfo
import com.ld.common.ext.toJsonRequestBody
import com.ld.common.manager.config.ConfigBean
import com.ld.common.utils.toRequestBody
import com.ld.network.entity.ApiResponse
import config.ConfigApi

class PhoneModel : AndroidBaseRepository() {
    /**
     * Built against the default server on first access and reused for every later call on this
     * model instance.
     */
    val phoneApi: TelriBexApi by lazy { createPhoneApi() }
    private val configApi: ConfigApi by lazy { createConfigApi() }
    private val benefitService: BenefitService by lazy { createBenefitService() }
    private fun createPhoneApi() = ServiceCreator.getServer().create(TelriBexApi::class.java)

    companion object {
        fun createBenefitService(): BenefitService {
            // The benefit service is built against the benefit host from AppEnv, not the
            // default server used by the other APIs. Each call builds a new service, so the model
            // keeps one in a lazy property.
            return ServiceCreator.getServerByHost(AppEnv.instance.current().dalmeRenBaseUrl())
                .create(BenefitService::class.java)
        }
        // Lives in the companion, so it reads no instance state; the lazy configApi property calls
        // it at most once per model.
        private fun createConfigApi() = ServiceCreator.getServer().create(ConfigApi::class.java)
    }

    suspend fun getPriceList(
        priceType: Int,
        tag: String? = "",
        area: String? = "",
        useBonusPoints: Boolean
    ): ApiResponse<List<PhonePriceInfo>> {
        // Keys are added only for non-null arguments, so a null tag or area leaves that key out of
        // the body, while any other value, the defaults included, is sent. For example
        // getPriceList(1, null, "x", true) sends priceType=1, area="x" and the bonus-points
        // currency code.
        val map = mutableMapOf<String, Any>()
        map["priceType"] = priceType
        if (tag != null) {
            map["tag"] = tag
        }
        if (area != null) {
            map["area"] = area
        }
        // The currency key is always present: bonus points when useBonusPoints is true, otherwise
        // the LDP_PAY code.
        if (useBonusPoints) {
            map["currency"] = CurrencyType.COIN_CODE_BONUS_POINTS.currencyType
        } else {
            map["currency"] = CurrencyType.LDP_PAY.currencyType
        }

        return executeHttp { phoneApi.getPriceList(map.toRequestBody()) }
    }
    suspend fun getReplacePriceList(
        tag: String,
        area: String
    ): ApiResponse<List<ReplaceCloudInfo>> {
        val map = mutableMapOf<String, Any>()
        map["tag"] = tag
        map["area"] = area

        return executeHttp { phoneApi.exchangePrice(map.toRequestBody()) }
    }

    suspend fun createExperienceOrder(
        orderType: OrderType,
        source: Int
    ): ApiResponse<TelriBexOrderInfo> {
        // Unlike the map-based calls, this body is built with toJsonRequestBody; the order type is
        // sent as its orderType code, not as the enum.
        return executeHttp(false) {
            phoneApi.createExperienceOrder(
                mapOf(
                    "orderType" to orderType.orderType,
                    "source" to source
                ).toJsonRequestBody()
            )
        }
    }

    suspend fun getExperienceCoin(): ApiResponse<ExperienceCoinInfo> {
        return executeHttp {
            benefitService.getExperienceCoin()
        }
    }

    suspend fun getTransferConfig(): ApiResponse<ConfigBean> {
        return executeHttp {
            // Reads one fixed configuration key; interpreting the returned ConfigBean is left to
            // the caller.
            configApi.getConfig("device.android.transfer.entry.enabled")
        }
    }

    //transfer（转赠）
    suspend fun transferDevice(
        phoneIds: List<Long>,
        targetUserId: String,
        tradePwd: String
    ): ApiResponse<*> {
        // targetUserId is sent under the key destUid, and the trade password travels in the same
        // body as the phone ids.
        return executeHttp(false) {
            phoneApi.transferDevice(
                mapOf(
                    "phoneIds" to phoneIds,
                    "tradePwd" to tradePwd,
                    "destUid" to targetUserId
                ).toJsonRequestBody()
            )
        }
    }

    //续费
    suspend fun deviceRenewal(phoneIds: List<Long>, priceId: Int): ApiResponse<TelriBexOrderInfo> {
        // Renewal fixes orderType to RENEW and source to 1; only the phone ids and the chosen
        // priceId come from the caller.
        val map = mutableMapOf<String, Any>()
        map["orderType"] = OrderType.RENEW.orderType
        map["source"] = 1
        map["phoneIds"] = phoneIds
        map["priceId"] = priceId
        return executeHttp(false) { phoneApi.renewPhoneOrder(map.toRequestBody()) }
    }

    //share
    suspend fun deviceShare(phoneIds: List<Long>, hour: Int, targetUserId: String): ApiResponse<*> {
        return executeHttp(false) {
            phoneApi.shareDevice(
                mapOf(
                    "phoneIds" to phoneIds,
                    "hour" to hour,
                    "destUid" to targetUserId
                ).toJsonRequestBody()
            )
        }
    }

    suspend fun getMyDevice(): ApiResponse<List<PhoneDevice>> {
        return executeHttp { phoneApi.myDevice() }
    }

    /**
     * Share records are addressed by Int shareIds here, unlike the Long phone ids used by the
     * device calls.
     */
    suspend fun addShareTime(hour: Int, shareIds: List<Int>): ApiResponse<*> {
        return executeHttp {
            phoneApi.incrShareTime(
                mapOf(
                    "hour" to hour,
                    "shareIds" to shareIds
                ).toJsonRequestBody()
            )
        }
    }

    suspend fun borrowDevice(): ApiResponse<List<PhoneDevice>> {
        // Returns the receive list of devices.
        return executeHttp { phoneApi.getReceiveList() }
    }

    suspend fun borrowHistory(): ApiResponse<List<ShareDevice>> {
        return executeHttp { phoneApi.shareHistory() }
    }

    suspend fun cancelShareDevices(shareIds: List<Int>): ApiResponse<*> {
        // Cancels by share id, the same Int ids that addShareTime takes.
        return executeHttp { phoneApi.cancelShare(mapOf("shareIds" to shareIds).toJsonRequestBody()) }
    }

    suspend fun lendHistory(): ApiResponse<List<ShareDevice>> {
        return executeHttp { phoneApi.receiveHistory() }
    }

    /**
     * Takes a LongArray rather than a List, sent under the same phoneIds key as the list-based
     * calls.
     */
    suspend fun resetDevice(deviceId: LongArray): ApiResponse<*> {
        return executeHttp {
            phoneApi.resetDevice(mapOf("phoneIds" to deviceId).toJsonRequestBody())
        }
    }

    suspend fun restartDevice(deviceId: LongArray): ApiResponse<*> {
        return executeHttp {
            phoneApi.restartDevice(mapOf("phoneIds" to deviceId).toJsonRequestBody())
        }
    }

    suspend fun editPhoneAlias(
        name: String,
        phoneId: Long
    ): ApiResponse<*> {
        return executeHttp {
            phoneApi.editDevice(
                mapOf(
                    "phoneId" to phoneId,
                    "name" to name
                ).toJsonRequestBody()
            )
        }
    }

    suspend fun replaceDevice(
        phoneIds: List<Long>,
        priceId: Int,
        area: String
    ): ApiResponse<TelriBexOrderInfo> {
        // Like deviceRenewal, orderType and source are fixed here; area is added to pick where the
        // replacement runs.
        val map = mutableMapOf<String, Any>()
        map["orderType"] = OrderType.REPLACE.orderType
        map["source"] = 1
        map["priceId"] = priceId
        map["phoneIds"] = phoneIds
        map["area"] = area
        return executeHttp(false) { phoneApi.createReplaceOrder(map.toRequestBody()) }
    }

    suspend fun walletPay(
        orderId: Int,
        type: OrderType,
    ): ApiResponse<TelriBexOrderInfo> {
        val map = mutableMapOf<String, Any>()
        map["orderType"] = type.orderType
        map["orderId"] = orderId

        return executeHttp { phoneApi.walletPay(map.toRequestBody()) }
    }

    suspend fun experienceOrderPay(
        orderId: Int,
        type: OrderType,
    ): ApiResponse<TelriBexOrderInfo> {
        // Builds the same two fields and calls the same walletPay endpoint as walletPay above.
        val map = mutableMapOf<String, Any>()
        map["orderType"] = type.orderType
        map["orderId"] = orderId
        return executeHttp { phoneApi.walletPay(map.toRequestBody()) }
    }

    suspend fun getProxyInfos(phoneIds: List<Long>, fromShare: Boolean): ApiResponse<List<DeviceProxyInfos>> {
        val map = mutableMapOf<String, Any>()
        map["phoneIds"] = phoneIds
        // The source key is sent only for shared devices; for owned devices the body holds just
        // phoneIds.
        if (fromShare) {
            map["source"] = "share"
        }
        return executeHttp { phoneApi.proxyInfos(map.toRequestBody()) }
    }

    suspend fun getMyPhonePriceDevices(): ApiResponse<List<MyPhonePriceInfo>> {
        return executeHttp { phoneApi.getDevicePriceList() }
    }

    suspend fun getMyCoin(coinCodes: List<String>): ApiResponse<List<MyCoinInfo>> {
        val map = mutableMapOf<String, Any>()
        map["coinCodes"] = coinCodes
        // Coin codes go out as a JSON list, and the response carries one MyCoinInfo entry per
        // returned coin.
        return executeHttp { phoneApi.getMyCoin(map.toJsonRequestBody()) }
    }
}
