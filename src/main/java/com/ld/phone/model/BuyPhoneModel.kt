/*
 * Wraps the phone-purchase HTTP endpoints as suspend functions that each return an ApiResponse.
 * Each method that sends parameters builds a fresh string-keyed map, turns it into a request body
 * and passes the API call to the inherited executeHttp. The only shared state is the API client,
 * which is created on first use and reused by every method.
 */
package com.ld.phone.model

import app.cloud.api.TelriBexApi
import service.ServiceCreator
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.bean.MyCoinInfo
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.SupportGame
import com.ld.common.dalmeren.CurrencyType
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.PhonePriceInfo
import com.ld.common.ext.toJsonRequestBody
import com.ld.common.utils.RequestBodyUtils
import com.ld.network.entity.ApiResponse

class BuyPhoneModel : AndroidBaseRepository() {

    //懒加载Api
    private val apiServiceLazy by lazy { ServiceCreator.getInstance().createService(TelriBexApi::class.java) }

    //获取Api
    fun getApiService(): TelriBexApi {
        return apiServiceLazy
    }

    //获取我的币
    suspend fun getMyCoin(coinCodes: List<String>): ApiResponse<List<MyCoinInfo>> {
        // Because the map is new on each call, no fields carry over between requests.
        val paramMap = mutableMapOf<String, Any>()
        paramMap["coinCodes"] = coinCodes
        // Only this method encodes its map with toJsonRequestBody; the other methods use
        // RequestBodyUtils.createRequestBody.
        return executeHttp { getApiService().getMyCoin(paramMap.toJsonRequestBody()) }
    }

    //获取-价格列表
    suspend fun getPriceList(
        priceType: Int,
        isBonus: Boolean = false
    ): ApiResponse<List<PhonePriceInfo>> {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["priceType"] = priceType
        // Exactly one currency is sent. It is bonus points when isBonus is true, and otherwise
        // LDP_PAY, so a call such as getPriceList(2) prices in LDP_PAY.
        if (isBonus) {
            paramMap["currency"] = CurrencyType.COIN_CODE_BONUS_POINTS.currencyType
        } else {
            paramMap["currency"] = CurrencyType.LDP_PAY.currencyType
        }
        return executeHttp { getApiService().getPriceList(RequestBodyUtils.createRequestBody(paramMap)) }
    }

    //获取-我的设备列表
    suspend fun myDevice(): ApiResponse<List<PhoneDevice>> {
        // The device list is requested with no body and no parameters.
        return executeHttp { getApiService().myDevice() }
    }

    //创建-手机订单
    suspend fun phoneOrderCreate(
        priceId: Int, num: Int, area: String
    ): ApiResponse<TelriBexOrderInfo> {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["orderType"] = OrderType.PHONE.orderType
        // source is always sent as the fixed value 1, whatever the arguments.
        paramMap["source"] = 1
        paramMap["num"] = num
        paramMap["area"] = area
        paramMap["priceId"] = priceId
        // This call and walletPay pass false to executeHttp, while the query methods use its
        // default argument.
        return executeHttp(false) { getApiService().createPhoneOrder(RequestBodyUtils.createRequestBody(paramMap)) }
    }

    //获取支持的游戏列表
    suspend fun supportGames(tag: String): ApiResponse<List<SupportGame>> {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["tag"] = tag
        return executeHttp { getApiService().getSupportGames(RequestBodyUtils.createRequestBody(paramMap)) }
    }

    //钱包支付
    suspend fun walletPay(orderId: Int): ApiResponse<TelriBexOrderInfo> {
        val paramMap = mutableMapOf<String, Any>()
        // This is the same PHONE order type that phoneOrderCreate sends.
        paramMap["orderType"] = OrderType.PHONE.orderType
        paramMap["orderId"] = orderId
        return executeHttp(false) { getApiService().walletPay(RequestBodyUtils.createRequestBody(paramMap)) }
    }
}
