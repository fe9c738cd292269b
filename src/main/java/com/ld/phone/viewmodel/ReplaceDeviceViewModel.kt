/*
 * Drives device replacement: loadReplaceList publishes replacement price options through
 * replaceListLiveData, while createReplaceOrder and submitReplaceOrder forward order calls to
 * PhoneModel and return null without a model. idMap is a public map that this class never reads or
 * writes.
 */
package com.ld.phone.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.common.dalmeren.OrderType
import com.ld.common.dalmeren.bean.TelriBexOrderInfo
import com.ld.common.dalmeren.bean.ReplaceCloudInfo
import com.ld.common.ext.launchMainInViewModel
import com.ld.network.entity.ApiResponse
import com.ld.phone.model.PhoneModel

class ReplaceDeviceViewModel : BaseViewModel<PhoneModel>() {

    /**
     * 云机价格列表
     */
    private val _replaceListLiveData = MutableLiveData<List<ReplaceCloudInfo>>()

    val replaceListLiveData get() = _replaceListLiveData

    val idMap = ArrayMap<Int, Int>()

    suspend fun createReplaceOrder(priceId: Int): ApiResponse<TelriBexOrderInfo>? {
        // The price id is passed as walletPay's orderId, with the order type set to REPLACE.
        return model?.walletPay(orderId = priceId, type = OrderType.REPLACE)
    }

    suspend fun submitReplaceOrder(ids: List<Long>,time:Int,reason:String): ApiResponse<TelriBexOrderInfo>? {
        // ids, time and reason are forwarded unchanged to replaceDevice.
        return model?.replaceDevice(ids,time,reason)
    }

    fun loadReplaceList(tag: String = "",area: String = "") {
        launchMainInViewModel {
            val result = model?.getReplacePriceList(tag,area)
            // This posts without checking success, so a failed call or a missing model posts null
            // and observers must accept it.
            _replaceListLiveData.postValue(result?.data)
        }
    }


}
