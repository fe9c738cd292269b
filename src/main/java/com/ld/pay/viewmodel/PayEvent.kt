package com.ld.pay.viewmodel

import com.ld.common.bean.MyCoinInfo
import com.ld.common.dalmeren.bean.BalanceEntranceInfo
import com.ld.common.dalmeren.bean.OrderStatusInfo
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.TransferConfigInfo
import com.ld.common.middle.bean.CreateLbOrderInfo
import com.ld.common.middle.bean.LbOrderStatusInfo
import com.ld.smile.pay.LDGradeQueryInfo

/**
 * The answers PayViewModel hands its screens, each carrying the backend's data (null when the
 * call failed).
 */
sealed class PayEvent {
    data class CreateLbOrder(val data: CreateLbOrderInfo?) : PayEvent()

    data class OrderStatus(val data: OrderStatusInfo?) : PayEvent()

    data class LbOrderStatus(val data: LbOrderStatusInfo?) : PayEvent()

    data class GradeList(val data: List<LDGradeQueryInfo>?) : PayEvent()

    data class MyWallet(val data: List<MyCoinInfo>?) : PayEvent()

    data class OrderList(private val data: List<TelriBexOrderInfo>?) : PayEvent() {
        fun items(): List<TelriBexOrderInfo>? = data
    }

    data class TransferConfig(val info: TransferConfigInfo?) : PayEvent()

    data class BalanceEntrance(val info: BalanceEntranceInfo?) : PayEvent()
}
