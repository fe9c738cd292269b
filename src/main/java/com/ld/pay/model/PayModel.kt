/*
 * Wraps wallet, balance and middle-service HTTP calls for coroutine callers. Each suspend method
 * builds its parameters, runs the service call inside the inherited executeHttp and returns its
 * ApiResponse. The three services are created lazily and held by this instance. The middleService
 * calls that build a map add a seconds timestamp header and a paySign header computed over that
 * map. The walletApi methods that build a map send it as a JSON body without those headers.
 */
package com.ld.pay.model

import env.AppEnv
import service.ServiceCreator
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.MyCoinInfo
import com.ld.common.bean.PhoneDevice
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.BalanceEntranceInfo
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.CreateOrderInfo
import com.ld.common.dalmeren.bean.OrderStatusInfo
import com.ld.common.dalmeren.bean.TransferConfigInfo
import com.ld.common.dalmeren.bean.TransferHistoryInfo
import com.ld.common.dalmeren.bean.TransferInfo
import com.ld.common.ext.toJsonRequestBody
import com.ld.common.manager.market.MarketManger
import com.ld.common.middle.bean.CreateLbOrderInfo
import com.ld.common.middle.bean.LbInfo
import com.ld.common.middle.bean.LbOrderStatusInfo
import com.ld.common.utils.ChannelHelper
import com.ld.common.utils.RequestBodyUtils
import com.ld.common.utils.SignatureUtils
import com.ld.network.entity.ApiResponse
import com.ld.smile.pay.LDGradeQueryInfo
import wallet.WalletService
import middle.MiddleService
import session.UserSession
import balance.BalanceService

class PayModel : AndroidBaseRepository() {

    /**
     * Built on first access from the base URL current in AppEnv at that moment. Because lazy
     * caches the instance, later environment switches do not change an already created service.
     */
    val walletApi: WalletService by lazy {
        ServiceCreator.instance(AppEnv.instance.current().dalmeRenBaseUrl())
            .create(WalletService::class.java)
    }
    private val middleService: MiddleService by lazy {
        ServiceCreator.instance(AppEnv.instance.current().spaceUrl)
            .create(MiddleService::class.java)
    }
    /**
     * Unlike the other two services, this one uses ServiceCreator's no-argument instance, so no
     * base URL is chosen here.
     */
    val balanceService: BalanceService by lazy {
        ServiceCreator.instance().create(BalanceService::class.java)
    }

    suspend fun getLbCoin(): ApiResponse<LbInfo>? {
        return executeHttp {
            middleService.getLbCoin()
        }
    }

    /**
     * 查询等级
     * @param firstCountryCode 国家码
     */
    suspend fun queryLbGrades(firstCountryCode: String): ApiResponse<List<LDGradeQueryInfo>>? {
        // These values are both signed and sent as the body, so the signature covers exactly what
        // is sent.
        val map = mutableMapOf<String, Any>()
        map["firstCountryCode"] = firstCountryCode
        map["packageDistributionChannel"] = ChannelHelper.channelType
        // Maps the MarketManger pay-display flag to a string, "0" when pay is displayed and "1"
        // otherwise.
        map["review"] = if (MarketManger.isPayDisplayed()) "0" else "1"
        // Unix seconds as text, for example 1234567 ms becomes "1234". The same string goes into
        // the time header and into signMap, so the two must stay equal.
        val timeStr = (System.currentTimeMillis() / 1000).toString()
        val headerMap = mutableMapOf<String, String>()
        headerMap["time"] = timeStr
        headerMap["paySign"] = SignatureUtils.signMap(map, timeStr)
        return executeHttp {
            middleService.queryLbGrades(headerMap, RequestBodyUtils.toRequestBody(map))
        }
    }

    suspend fun createLbOrder(
        firstCountryCode: String,
        gradeChannelTypeId: String
    ): ApiResponse<CreateLbOrderInfo>? {
        val map = mutableMapOf<String, Any>()
        map["channelId"] = ChannelHelper.channelId
        map["gradeChannelTypeId"] = gradeChannelTypeId
        map["regionCode"] = firstCountryCode
        map["source"] = "1"
        map["subChannelId"] = ChannelHelper.subChannelId
        val timeStr = (System.currentTimeMillis() / 1000).toString()
        val headerMap = mutableMapOf<String, String>()
        headerMap["time"] = timeStr
        // Signed after every field is set. Adding a field after this line would send a body that
        // the signature does not cover.
        headerMap["paySign"] = SignatureUtils.signMap(map, timeStr)
        return executeHttp {
            // Here the map is sent through toJsonRequestBody, while queryLbGrades uses
            // RequestBodyUtils.toRequestBody.
            middleService.createLbOrder(headerMap, map.toJsonRequestBody())
        }
    }

    suspend fun queryLbOrderStatus(orderId: String): ApiResponse<LbOrderStatusInfo>? {
        val map = mutableMapOf<String, Any>()
        map["orderId"] = orderId
        val timeStr = (System.currentTimeMillis() / 1000).toString()
        val headerMap = mutableMapOf<String, String>()
        headerMap["time"] = timeStr
        // The signature is computed over a map holding only orderId. The request itself passes
        // orderId directly rather than the map.
        headerMap["paySign"] = SignatureUtils.signMap(map, timeStr)
        return executeHttp {
            middleService.queryLbOrderStatus(headerMap,orderId)
        }
    }

    /**
     * @param orderType 订单类型
     * @param productId 充值档位ID
     * @param gradeChannelTypeId 此参数不能为空
     */
    suspend fun createWalletOrder(
        orderType: String,
        productId: String?,
        gradeChannelTypeId: String
    ): ApiResponse<CreateOrderInfo> {
        val map = mutableMapOf<String, Any>()
        map["orderType"] = orderType
        // Here source is put as the integer 1, while createLbOrder puts the string "1".
        map["source"] = 1
        // When productId is null the key is left out entirely rather than sent as null.
        productId?.let { map["productId"] = it }
        map["gradeChannelTypeId"] = gradeChannelTypeId
        return executeHttp {
            walletApi.createWalletOrder(map.toJsonRequestBody())
        }
    }

    suspend fun queryOrderStatus(orderId: Int): ApiResponse<OrderStatusInfo> {
        return executeHttp {
            walletApi.queryOrderStatus(orderId)
        }
    }

    suspend fun getMyCoin(coinCodes: List<String>): ApiResponse<List<MyCoinInfo>> {
        val map = mutableMapOf<String, Any>()
        // The whole list becomes one JSON array under coinCodes.
        map["coinCodes"] = coinCodes
        return executeHttp {
            walletApi.getMyCoin(map.toJsonRequestBody())
        }
    }

    suspend fun getBalanceMigrationEntrance(): ApiResponse<BalanceEntranceInfo> {
        return executeHttp {
            balanceService.getBalanceMigrationEntrance()
        }
    }

    suspend fun transfer(receiveUid: String, money: Int, remark: String): ApiResponse<TransferInfo> {
        val map = mutableMapOf<String, Any>()
        // The sender is always the logged-in user from UserSession, so callers supply only the
        // receiver.
        map["transferUid"] = UserSession.userId
        map["receiveUid"] = receiveUid
        map["money"] = money
        map["remark"] = remark
        return executeHttp {
            walletApi.transfer(map.toJsonRequestBody())
        }
    }

    suspend fun transferConfirm(transferId: Int, password: String): ApiResponse<String> {
        val map = mutableMapOf<String, Any>()
        map["transferId"] = transferId
        map["password"] = password
        return executeHttp {
            walletApi.transferConfirm(map.toJsonRequestBody())
        }
    }

    suspend fun transferConfig(): ApiResponse<TransferConfigInfo> {
        return executeHttp {
            walletApi.transferConfig()
        }
    }

    suspend fun transferHistory(current: Int, size: Int, date: String): ApiResponse<List<TransferHistoryInfo>> {
        return executeHttp {
            // The fourth argument is always passed as an empty string from here.
            walletApi.transferHistory(current, size, date,"")
        }
    }

    suspend fun getTelriBexOrder(page: Int, size: Int, orderType: OrderType): ApiResponse<List<TelriBexOrderInfo>> {
        // Paging is nested under "page". For example, page=2 and size=20 give
        // {"page":{"current":2,"size":20},"orderType":…}.
        val pageParams = mutableMapOf<String, Any>()
        pageParams["current"] = page
        pageParams["size"] = size
        val map = mutableMapOf<String, Any>()
        map["page"] = pageParams
        // Sends the value from orderType.getOrderType() rather than the enum itself.
        map["orderType"] = orderType.getOrderType()
        return executeHttp {
            walletApi.getTelriBexOrder(map.toJsonRequestBody())
        }
    }

    //我的云机
    suspend fun getMyDevice(): ApiResponse<List<PhoneDevice>> {
        // Goes through walletApi, so it uses the same base URL as the wallet calls.
        return executeHttp {
            walletApi.getMyDevice()
        }
    }
}
