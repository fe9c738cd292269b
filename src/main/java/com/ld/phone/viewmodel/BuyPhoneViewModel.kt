/*
 * Backs the cloud phone purchase and renewal screens: it builds the tab fragments with their
 * argument bundles, forwards order, payment and supported-game requests to BuyPhoneModel, and
 * reports purchase and dialog events through the inherited tracking helpers. Price lists are not
 * returned but travel as PriceListAction.GetPriceList through a shared flow, so a screen must
 * already be collecting eventFlow when loadPriceList runs. Every model call goes through the
 * nullable model, so each request gives a null result when no model is attached. Nothing in this
 * class writes to the caches.
 */
package com.ld.phone.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ld.common.R
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneDevice
import com.ld.common.bean.SupportGame
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.PhonePriceInfo
import com.ld.common.ext.launchMainInViewModel
import com.ld.network.entity.ApiResponse
import com.ld.phone.fragment.BuyPhoneDeviceV2Fragment
import com.ld.phone.fragment.BuyPhoneFragment
import com.ld.phone.fragment.RenewalPhoneFragment
import com.ld.phone.model.BuyPhoneModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import session.UserSession
import settings.AppSettings
import java.util.concurrent.ConcurrentHashMap

class BuyPhoneViewModel : BaseViewModel<BuyPhoneModel>() {

    override val pageName: String
        get() = "cloud_phone"

    /**
     * ConcurrentHashMap rejects null keys and values, so callers must never store null in these
     * two caches.
     */
    val integerCache = ConcurrentHashMap<String, Int>()
    val stringCache = ConcurrentHashMap<String, String>()

    /**
     * 定义一个事件流
     */
    private val events = MutableSharedFlow<PriceListAction>()
    /**
     * The flow has no replay and no buffer, so emit suspends until every current collector takes
     * the value, and it drops the value when none are subscribed; a collector that starts late
     * misses that price list.
     */
    val eventFlow = events.asSharedFlow()

    /** Server IPs by area and their ping times by IP, kept while the buy screen lives. */
    val ipCache = mutableMapOf<String, String>()
    /**
     * Both are plain insertion-ordered maps with no locking, unlike the ConcurrentHashMap caches
     * above.
     */
    val pingCache = mutableMapOf<String, Int>()

    /**
     * Returns the multi-control string resource, or an empty string when context is null; the text
     * argument does not affect the result.
     */
    fun getOnelineText(context: Context?, text: String?) = context?.getString(R.string.phone_24hour_oneline_multi_control) ?: ""


    /**
     * 创建购买页面的Fragment列表
     * @param data 云机价格列表数据，如果为空则返回空列表
     * @return 返回包含要显示的Fragment的ArrayList
     */
    fun createPriceFragments(data: List<PhonePriceInfo>?) = arrayListOf<Fragment>().apply {
        // Null data yields an empty list; otherwise there is one fragment per price item in list
        // order, so three items give three fragments at indices 0 to 2.
        data?.forEach {
            val fragment = BuyPhoneDeviceV2Fragment()
            fragment.arguments = Bundle().apply {
                // Each fragment receives only its own item, under the key phonePriceInfo.
                putSerializable("phonePriceInfo", it)
            }
            add(fragment)
        }
    }

    /**
     * 创建Fragment列表
     * @param phoneDevice 云机设备，如果为null则创建购买页面，否则创建续费页面
     * @param isToolRoute 是否为工具路由
     * @return 返回包含要显示的Fragment的ArrayList
     */
    fun createFragments(phoneDevice: PhoneDevice?, isToolRoute: Boolean): java.util.ArrayList<Fragment> {
        return if (phoneDevice == null) {
            // Having no device to renew also resets the stored device count for the current user
            // to 0, under a key that ends with the user id.
            AppSettings.getInstance().putInt("KEY_MY_DEVICE_COUNT${UserSession.userId}",0)
            // 如果没有设备，则创建购买页面的Fragment
            arrayListOf(
                BuyPhoneFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("isToolRoute", isToolRoute)
                    }
                },
                BuyPhoneFragment().apply {
                    arguments = Bundle().apply {
                        // The second purchase fragment differs only by isPointBuy, so index 0 is
                        // the regular purchase and index 1 the points purchase.
                        putSerializable("isPointBuy", true)
                        putBoolean("isToolRoute", isToolRoute)
                    }
                }
            )
        } else {
            // 如果有设备，则创建续费页面的Fragment
            arrayListOf(
                RenewalPhoneFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("phoneDevice", phoneDevice)
                    }
                },
                RenewalPhoneFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("phoneDevice", phoneDevice)
                        // Both renewal fragments get the same device; only the second carries
                        // isPointBuy, so the same index order as the purchase pair holds.
                        putBoolean("isPointBuy", true)
                    }
                }
            )
        }
    }

    /**
     * 请求手机价格列表数据
     * 发送 GetPriceList 事件并传递手机价格列表数据
     * @param priceType 价格类型
     * @param isPointBuy 是否为积分购买
     */
    fun loadPriceList(priceType: Int, isPointBuy: Boolean) {
        launchMainInViewModel {
            // A missing model or a response without data emits GetPriceList(null), so collectors
            // must handle an absent list.
            events.emit(PriceListAction.GetPriceList(model?.getPriceList(priceType, isPointBuy)?.data))
        }
    }

    /**
     * 充值订单
     * @param priceId 价格ID
     * @param count 云机数量
     * @param tag 标签
     * @return 充值订单信息，包装在CloudPhoneOrderInfo中的ApiResponse对象
     */
    suspend fun createOrder(priceId: Int,count: Int, tag: String): ApiResponse<TelriBexOrderInfo>? {
        // count is sent as num and tag as area.
        return model?.phoneOrderCreate(priceId = priceId, num = count, area = tag)
    }

    fun trackPurchase(
        productId: String, productName: String, serverRegion: String, serverId: String, system: String,
        unitPrice: String, planDuration: String, quantity: String, total: String, discount: String,
        finalPrice: String, purchaseResult: String, failReason: String, isPoints: Boolean = false
    ) {
        // Sends page_site purchase_buy with every purchase detail nested under obj; isPoints picks
        // points rather than ldcoin as purchase_type.
        trackClickSite(
            mapOf(
                "page_site" to "purchase_buy",
                "obj" to mapOf(
                    "obj_type" to "cloud_phone",
                    "purchase_type" to if (isPoints) "points" else "ldcoin",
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
                    "fail_reason" to failReason
                )
            )
        )
    }

    fun trackSelect(viewId: String, viewValue: String, viewContent: String, isPoints: Boolean) {
        // Unlike trackPurchase, the selected view fields sit at the top level and only
        // purchase_type goes under obj.
        trackClickSite(
            mapOf(
                "page_site" to "purchase_buy_select",
                "view_id" to viewId,
                "view_value" to viewValue,
                "view_content" to viewContent,
                "obj" to mapOf("purchase_type" to if (isPoints) "points" else "ldcoin")
            )
        )
    }

    fun trackViewDialog() {
        trackClick("app_view_dialog", mapOf("dialog_name" to "get_cloud_phone_methods_popup"))
    }

    fun trackGotItClick() {
        // Uses the same dialog_name as trackViewDialog, so the view and the got_it click are
        // reported for the same popup.
        trackClick("app_click_dialog", mapOf("dialog_name" to "get_cloud_phone_methods_popup", "view_id" to "got_it"))
    }

    /**
     * 获取支持的游戏列表
     * @return 支持的游戏列表数据，包装在ApiResponse对象中
     */
    suspend fun getSupportGames(appId: String): ApiResponse<List<SupportGame>>? {
        return model?.supportGames(appId)
    }

    fun getTabTitles(context: Context, isRenewal: Boolean = false): ArrayList<String> {
        val list = arrayListOf<String>()
        val title = context.getString(R.string.common_buy_text)
        // Index 0 is the renewal title when isRenewal is true and the buy title otherwise; index 1
        // is always the purchase record title.
        list.add(if (isRenewal) context.getString(R.string.phone_renewal) else title)
        list.add(context.getString(R.string.buy_phone_record))
        return list
    }

    /**
     * Fetches order info through the model's walletPay call with only the order id.
     */
    suspend fun getOrderInfo(orderId: Int): ApiResponse<TelriBexOrderInfo>? = model?.walletPay(orderId)

}
