/*
 * Drives the cloud phone renewal screen. List requests run in view-model coroutines and publish
 * their results as PhoneRenewalResult events on a shared flow. The two order calls are suspend
 * functions that hand the raw API response straight back to the caller. All network work goes
 * through the PhoneModel repository from the base class, and a null model yields null data or a
 * null response. Two tracking helpers build nested maps for trackClickSite, tagging each entry as
 * points or ldcoin.
 */
package com.ld.phone.model

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.ext.launchMainInViewModel
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PhoneRenewalViewModel : BaseViewModel<PhoneModel>() {

    /**
     * Created with no replay and no buffer, so emit waits for current collectors, and an event
     * emitted while nothing collects is lost; collect events before starting requests.
     */
    private val mutableEvents = MutableSharedFlow<PhoneRenewalResult>()
    val events: SharedFlow<PhoneRenewalResult> = mutableEvents.asSharedFlow()

    /**
     * 交易行为埋点
     */
    fun trackPurchase(
        deviceIds: Array<Long>,
        productId: String,
        productName: String,
        serverRegion: String,
        serverId: String,
        system: String,
        unitPrice: String,
        planDuration: String,
        quantity: String,
        total: String,
        discount: String,
        finalPrice: String,
        purchaseResult: String,
        failReason: String,
        isPointBuy: Boolean = false
    ) {
        val purchaseType = if (isPointBuy) "points" else "ldcoin"
        trackClickSite(mapOf(
            "page_site" to "purchase_renew",
            "obj" to mapOf(
                "obj_type" to "cloud_phone",
                "purchase_type" to purchaseType,
                "product_id" to productId,
                "product_name" to productName,
                "server_region" to serverRegion,
                "server_id" to serverId,
                "system" to system,
                "unit_price" to unitPrice,
                "plan_duration" to planDuration,
                "quantity" to quantity,
                "total" to total,
                "discount" to discount,
                "final_price" to finalPrice,
                "purchase_result" to purchaseResult,
                "fail_reason" to failReason,
                "device_ids" to deviceIds
            )
        ))
    }

    /**
     * 交易行为埋点：选择
     */
    fun trackViewSelect(
        viewId: String,
        viewValue: String,
        viewContent: String,
        isPointBuy: Boolean
    ) {
        val purchaseType = if (isPointBuy) "points" else "ldcoin"
        trackClickSite(mapOf(
            "page_site" to "purchase_renew_select",
            "view_id" to viewId,
            "view_value" to viewValue,
            "view_content" to viewContent,
            "obj" to mapOf(
                "purchase_type" to purchaseType
            )
        ))
    }

    override val pageName: String = "cloud_phone"

    fun getPriceList(tag: String?, area: String?, isPointBuy: Boolean = false) {
        launchMainInViewModel {
            // A null model or a response without data gives a null list, which is still emitted
            // rather than skipped.
            val list = model?.getPriceList(2, tag, area, isPointBuy)?.data
            mutableEvents.emit(PhoneRenewalResult.GetPriceList(list))
        }
    }

    fun myDevice() {
        launchMainInViewModel {
            val list = model?.getMyDevice()?.data
            // Copies the list into a new mutable one, because GetMyDeviceList holds a MutableList;
            // a null list stays null.
            mutableEvents.emit(PhoneRenewalResult.GetMyDeviceList(list?.toMutableList()))
        }
    }

    /**
     * Unlike the list requests, the result is returned to the caller, who must call this from a
     * coroutine and handle a null response.
     */
    suspend fun renewOrder(price: Int): ApiResponse<TelriBexOrderInfo>? =
        model?.walletPay(price, OrderType.RENEW)

    suspend fun createRenewOrder(ids: List<Long>, price: Int): ApiResponse<TelriBexOrderInfo>? =
        model?.deviceRenewal(ids, price)
}
