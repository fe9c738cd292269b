/*
 * Wraps the payment calls of PayModel for the UI. The wallet query runs in viewModelScope and
 * reports through walletLiveData, while the order calls are suspend functions whose results the
 * caller awaits. Every call goes through the nullable model, so with no model the suspend
 * functions return null.
 */
package com.syvitia.android.module_pay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvitia.android.module_pay.api.MyWallet
import com.syvitia.android.module_pay.api.NewCreateOrderResponse
import com.syvitia.android.module_pay.api.OrderStatus
import com.syvitia.android.module_pay.api.PhoneOrder
import com.syvitia.android.module_pay.api.VipOrderResponse
import com.syvitia.android.module_pay.api.WalletResponse
import com.syvitia.android.module_pay.model.PayModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDSupportPayGrade
import kotlinx.coroutines.launch

class PayViewModel : BaseViewModel<PayModel>() {
    /**
     * Set and read only by callers; nothing in this class assigns it, so it stays null until a
     * screen does.
     */
    var currentSelectedLDSupportPayGrade: Pair<LDSupportPayGrade?,String?>? = null
    var payAreaList: List<LDGradeQueryInfo>? =null
    var wheelPayAreaList: List<LDGradeQueryInfo>? =null
    var currentLdGradeQueryInfo: LDGradeQueryInfo? =null

    val walletLiveData: MutableLiveData<MyWallet?> = MutableLiveData()
    var currentCountryCode: String = ""
    fun myWallet() {
        viewModelScope.launch {
            // Posts null when there is no model or no response
            model?.myWallet()?.let {
                // A response whose data is null also posts null, so observers cannot tell it from
                // a missing model.
                walletLiveData.postValue(it.data)
            }?: walletLiveData.postValue(null)
        }
    }
    suspend fun createOrder(
        productId: String?,
        gradeChannelTypeId: String,
        orderType: String
    ): ApiResponse<NewCreateOrderResponse>? {
        // Returns the whole ApiResponse so the caller can inspect its status, unlike phoneOrder,
        // which unwraps data.
        return model?.newCreateOrder(productId,gradeChannelTypeId,orderType)
    }

    fun payFeedback(type: String,message: String){
        viewModelScope.launch {
            // Fire-and-forget: the result is discarded and no failure reaches the caller.
            model?.payFeedback(type,message)
        }
    }

    suspend fun phoneOrder():PhoneOrder? {
        // Unwrapping data makes a missing model and an empty response both yield null.
        return model?.phoneOrder()?.data
    }

    suspend fun getOrderStatus(orderId: String): ApiResponse<OrderStatus>? {
        return model?.queryOrderStatus(orderId)
    }

    suspend fun vipUserOrder(): VipOrderResponse? {
        return model?.vipUserOrder()?.data
    }

    suspend fun walletOrder(): WalletResponse? {
        return model?.walletOrder()?.data
    }

}
