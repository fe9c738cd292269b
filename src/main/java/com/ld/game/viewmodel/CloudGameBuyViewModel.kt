/*
 * Backs the cloud game purchase screen: it loads price plans for a currency, and it creates and
 * pays wallet orders for cloud game time. Outcomes go out on two shared flows that the UI
 * collects. getGamePriceList asks the model for plans and emits a holder to priceList.
 * createOrderAndPay creates an order and then pays it from the wallet, emits one PurchaseResult,
 * and reports the attempt through trackPurchase. Both functions need the model to be set; without
 * it the coroutine ends and emits nothing.
 */
package com.ld.game.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.dalmeren.CurrencyType
import com.ld.common.dalmeren.ErrorCode
import com.ld.common.dalmeren.OrderType
import com.ld.common.ext.toJsonString
import com.ld.common.utils.LogUtils
import com.ld.common.utils.ResourceUtils
import com.ld.game.bean.GamePrice
import com.ld.game.model.GamePriceListHolder
import com.ld.game.model.YunGameModel
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiSuccessResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import purchase.PurchaseResult
import service.CloudGameService
import service.ServiceLocator

class CloudGameBuyViewModel : BaseViewModel<YunGameModel>() {
    override val pageName: String
        get() = "cloud_gaming"

    /**
     * Created with default settings, this flow has no replay and no buffer, so a result emitted
     * while nothing is collecting is dropped, and emit suspends until every current collector has
     * received it.
     */
    private val purchaseResultMutableFlow = MutableSharedFlow<PurchaseResult>()
    private val purchaseResultFlow = purchaseResultMutableFlow.asSharedFlow()
    val purchaseResults get() = purchaseResultFlow

    private val priceListMutableFlow = MutableSharedFlow<GamePriceListHolder>()
    private val priceListFlow = priceListMutableFlow.asSharedFlow()
    val priceList get() = priceListFlow

    // Remaining cloud game time converted to minutes
    val cloudGameRemainMinutes get() = ServiceLocator.get(CloudGameService::class.java).cloudGameRemainTime / 60

    fun createOrderAndPay(
        price: GamePrice, num: Int, isPointBuy: Boolean = false,
    ) {
        // A plan without an id is ordered as id 0 rather than rejected here.
        val priceId = price.id ?: 0L
        LogUtils.info(getClassName(), "createOrderAndPay priceId:$priceId, num: $num")
        viewModelScope.launch {
             // With no model the call stops here, so neither a PurchaseResult nor a tracking event
             // is produced.
             val currentModel = model ?: return@launch
            val createOrder = currentModel.createCloudGameTimeOrder(priceId, num)
            // The tracked result stays 0 unless both order creation and payment succeed, in which
            // case it becomes 1.
            var purchaseResult = 0
            var failReason = ""
            if (createOrder.isSuccess()) {
                val order = createOrder.data
                val orderId = order?.id ?: 0L
                // Payment runs only after the order was created; if the response carries no order,
                // id 0 is sent to walletPay.
                val payFail = currentModel.walletPay(orderId, OrderType.CLOUD_GAME_TIME)
                if (payFail.isSuccess()) {
                    LogUtils.info(getClassName(), "createOrderAndPay succeed")
                    purchaseResultMutableFlow.emit(PurchaseResult(true))
                    purchaseResult = 1
                } else {
                    // The account-limit code is expected, so only other payment failures are
                    // logged, but every failure is still emitted with the server code and message.
                    if (payFail.code != ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                        LogUtils.info(
                            getClassName(),
                            "createOrderAndPay payFail failed: ${payFail.code}：${payFail.msg}"
                        )
                    }
                    purchaseResultMutableFlow.emit(
                        PurchaseResult(
                            false,
                            payFail.code,
                            payFail.msg
                        )
                    )
                    failReason = payFail.msg ?: ""
                }
            } else {
                // An account-limit failure passes the server message through unchanged, even when
                // it is null, whereas other creation failures fall back to the generic network
                // error text.
                if (createOrder.code == ErrorCode.USER_ACCOUNT_LIMIT.errorCode) {
                    purchaseResultMutableFlow.emit(
                        PurchaseResult(
                            false,
                            createOrder.code,
                            createOrder.msg
                        )
                    )
                    failReason = createOrder.msg ?: ""
                } else {
                    LogUtils.info(
                        getClassName(),
                        "createOrderAndPay createOrder failed: ${createOrder.code}：${createOrder.msg}"
                    )
                    val msg = createOrder.msg
                        ?: ResourceUtils.getStringRes(R.string.common_net_error_tip)
                    purchaseResultMutableFlow.emit(
                        PurchaseResult(
                            false,
                            createOrder.code,
                            msg
                        )
                    )
                    // The tracked reason uses the raw server message, so the fallback text shown
                    // to the user never reaches tracking; a missing message becomes an empty
                    // string.
                    failReason = createOrder.msg ?: ""
                }
            }
            // Null prices count as 0. For example, originalPrice 100, price 80 and num 3 give
            // total 300, final price 240 and discount 60.
            val total = (price.originalPrice ?: 0) * num
            trackPurchase(
                isPointBuy, priceId, price.getName(), price.originalPrice ?: 0,
                price.duration ?: 0, num, total,
                total - (price.price ?: 0) * num, (price.price ?: 0) * num,
                purchaseResult, failReason
            )
        }
    }


    /**
     * 查询套餐列表
     */
    fun getGamePriceList(currency: CurrencyType) {
        LogUtils.info(getClassName(), "getGamePriceList currency[${currency.currencyType}]")
        viewModelScope.launch {
            val currentModel = model ?: return@launch
            // A null response ends the call without emitting, so collectors keep whatever list
            // they had.
            val response = currentModel.getGamePriceList(currency) ?: return@launch
            // Success and empty responses both emit a list; a null body becomes an empty list.
            if (response is ApiSuccessResponse || response is ApiEmptyResponse) {
                LogUtils.info(
                    getClassName(),
                    "getGamePriceList currency[${currency.currencyType}] succeed: ${response.data.toJsonString()}"
                )
                priceListMutableFlow.emit(GamePriceListHolder.GamePriceList(response.data ?: emptyList()))
            }
            // Failures also emit an empty list, so collectors cannot tell a failed request from a
            // currency with no plans.
            if (response is ApiFailedResponse || response is ApiErrorResponse) {
                LogUtils.info(
                    getClassName(),
                    "getGamePriceList currency[${currency.currencyType}] failed: ${response.code}：${response.msg}"
                )
                priceListMutableFlow.emit(GamePriceListHolder.GamePriceList(emptyList()))
            }
        }
    }


    /**
     * 查看获取云游戏时长方式弹窗
     */
    fun trackMethodsPopupView() {
        trackClick(
            "app_view_dialog",
            mapOf("dialog_name" to "get_cloud_gaming_methods_popup"),
        )
    }

    /**
     * 点击知道了
     */
    fun trackGotItClick() {
        trackClick(
            "app_click_dialog",
            mapOf(
                "dialog_name" to "get_cloud_gaming_methods_popup",
                "view_id" to "got_it",
            ),
        )
    }

    /**
     * purchaseResult is 1 for success and 0 for failure as passed by createOrderAndPay; the prices
     * and totals are forwarded as given, without being checked here.
     */
    fun trackPurchase(
        isPointBuy: Boolean,
        productId: Long,
        productName: String,
        unitPrice: Int,
        planDuration: Long,
        quantity: Int,
        total: Int,
        discount: Int,
        finalPrice: Int,
        purchaseResult: Int,
        failReason: String
    ) {
        // isPointBuy selects both the purchase type and the page_site value, so points and coin
        // purchases are reported under different pages.
        val purchaseType = if (isPointBuy) {
            "points"
        } else {
            "ldcoin"
        }
        trackClick(
            "app_click_site",
            mapOf(
                "page_site" to if (isPointBuy) "points_exchange_select" else "ldcoin_buy_select",
                "obj" to mapOf(
                    "obj_type" to "cloud_game",
                    "purchase_type" to purchaseType,
                    "product_id" to productId,
                    "product_name" to productName,
                    "unit_price" to unitPrice,
                    "plan_duration" to planDuration,
                    "quantity" to quantity,
                    "total" to total,
                    "discount" to discount,
                    "final_price" to finalPrice,
                    "purchase_result" to purchaseResult,
                    "fail_reason" to failReason,
                ),
            ),
        )
    }
}
