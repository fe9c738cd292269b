/*
 * Backs the pay and wallet screens. Each request method calls PayModel inside
 * launchMainInViewModel and emits the result's data, which may be null, as a PayEvent on a shared
 * flow that observers collect. The UI sets gradeList, selectedGrade and region directly. The
 * tracking methods read gradeList and region at call time, so they report whatever was last
 * assigned. Order creation also sends a checkout event to LDPay before its result is emitted.
 */
package com.ld.pay.viewmodel

import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.bean.CoinCodeType
import com.ld.common.dalmeren.OrderType
import com.ld.common.ext.launchMainInViewModel
import com.ld.common.middle.bean.CreateLbOrderInfo
import com.ld.pay.model.PayModel
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDPay
import com.ld.smile.pay.LDPayEvent
import com.ld.smile.pay.LDSupportPayGrade
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import session.UserSession

class PayViewModel : BaseViewModel<PayModel>() {

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val mutableEvents = MutableSharedFlow<PayEvent>()
    val events = mutableEvents.asSharedFlow()

    var selectedGrade: Pair<LDSupportPayGrade, String>? = null
    var gradeList: List<LDGradeQueryInfo>? = null



    // 用于全局支付数据埋点的埋点参数
    var region = ""
    /**
     * A null order leaves both order ids null, and a missing googleProductId is sent as an empty
     * string.
     */
    private fun trackOrderCheckout(
        gradeBean: LDSupportPayGrade,
        order: CreateLbOrderInfo?,
        ex: LDException?
    ) {
        LDPay.trackOrderCheckOut(
            LDPayEvent(
                appUserId = UserSession.userId,
                appGoodsId = gradeBean.googleProductId ?: "",
                platformGoodsId = gradeBean.gradeChannelTypeId,
                appOrderId = order?.orderId?.toString(),
                platformOrderId = order?.payCenterOrderId?.toString(),
                error = ex
            )
        )
    }

    /**
     * Starts as "my_wallet" until setPageName replaces it; pageName reads this field on every
     * access.
     */
    private var currentPageName = "my_wallet"

    fun setPageName(pageName: String){
        this.currentPageName = pageName
    }

    override val pageName: String get() {
        return currentPageName
    }

    /**
     * 创建订单
     */
    fun createLbOrder(countryCode: String, gradeInfo: LDSupportPayGrade) {
        launchMainInViewModel {
            val result = model.createLbOrder(countryCode, gradeInfo.gradeChannelTypeId)
            // The checkout is tracked before the event is emitted. The error is null only when
            // isSuccess() is true, and a null result produces an LDException whose code and msg
            // are both null.
            trackOrderCheckout(
                gradeInfo,
                result?.data,
                if (result?.isSuccess() == true) null else LDException(result?.code, result?.msg)
            )
            mutableEvents.emit(PayEvent.CreateLbOrder(result?.data))
        }
    }

    /**
     * 支付状态
     */
    fun queryOrderStatus(orderId: Int) {
        launchMainInViewModel {
            val result = model.queryOrderStatus(orderId)
            mutableEvents.emit(PayEvent.OrderStatus(result?.data))
        }
    }

    /**
     * 支付状态
     */
    fun queryLbOrderStatus(orderId: Int) {
        launchMainInViewModel {
            // Unlike queryOrderStatus, the Lb status request passes the id as a string, so 42 is
            // sent as "42".
            val result = model.queryLbOrderStatus(orderId.toString())
            mutableEvents.emit(PayEvent.LbOrderStatus(result?.data))
        }
    }





    /**
     * 获取等级面板配置
     */
    fun queryLbGradeList(countryCode: String = "") {
        launchMainInViewModel {
            val result = model.queryLbGrades(countryCode)
            mutableEvents.emit(PayEvent.GradeList(result?.data))
        }
    }


    /**
     * 充值页打开时加载: 当前地区的档位
     */
    fun loadData() {
        // region defaults to "", so calling this before region is set sends the same empty country
        // code as the default argument.
        queryLbGradeList(region)
    }

    /**
     * 获取用户点数
     */
    fun loadMyWallet() {
        launchMainInViewModel {
            val coinTypes = arrayListOf<String>()
            // Only the bonus points coin type is requested, so the wallet event carries just that
            // balance.
            coinTypes.add(CoinCodeType.COIN_CODE_BONUS_POINTS.type)

            val result = model.getMyCoin(coinTypes)
            mutableEvents.emit(PayEvent.MyWallet(result?.data))
        }
    }

    /**
     * 订单记录
     */
    fun loadOrderList(current: Int, size: Int, orderType: OrderType) {
        launchMainInViewModel {
            val result = model.getTelriBexOrder(current, size, orderType)
            mutableEvents.emit(PayEvent.OrderList(result?.data))
        }
    }

    /**
     * 获取兑换配置
     */
    fun loadTransferConfig() {
        launchMainInViewModel {
            val result = model.transferConfig()
            mutableEvents.emit(PayEvent.TransferConfig(result?.data))
        }
    }

    /**
     * 获取余额迁移服务配置信息
     */
    fun loadBalanceEntrance() {
        launchMainInViewModel {
            val result = model.getBalanceMigrationEntrance()
            mutableEvents.emit(PayEvent.BalanceEntrance(result?.data))
        }
    }

    fun trackClickEvent(pageSite: String, viewId: String) {
        trackClick(
            mapOf("page_site" to pageSite, "view_id" to viewId)
        )
    }


    /**
     * 支付通道点击事件
     */
    fun trackPayChannelClick(channelTypeId: String, index: Int) {
        trackClick(
            mapOf<String, Any>(
                "pay_channel" to (gradeList?.firstOrNull()?.payChannels?.getOrNull(index)?.name?: ""),
                "product_id" to channelTypeId,
                "region" to region
            )
        )
    }

    /**
     * 页面曝光
     */
    fun trackPageView() {
        trackViewPage(
            mutableMapOf<String, Any>().apply {
                val channelNames = gradeList?.firstOrNull()?.payChannels?.map { it.name }?.toTypedArray()
                // The pay_channels key is left out when there are no channels, while region is
                // always added.
                if (!channelNames.isNullOrEmpty()) put("pay_channels", channelNames)
                put("region", region)
            }
        )
    }

    /**
     * 支付列表的曝光
     */
    fun trackSiteView(index: Int) {
        val channelName = gradeList?.firstOrNull()?.payChannels?.getOrNull(index)?.name
        val productIds = gradeList?.firstOrNull()?.payChannels?.getOrNull(index)?.supportGrades?.map { it.gradeChannelTypeId }?.toTypedArray()
        trackViewSite(
            mutableMapOf<String, Any>().apply {
                // product_ids holds the grade channel type ids of the channel at index, and the
                // key is omitted when that channel has none or the index is out of range.
                if (!productIds.isNullOrEmpty()) put("product_ids", productIds)
                put("region", region)
                put("pay_channel", channelName ?: "")
            }
        )
    }
}
