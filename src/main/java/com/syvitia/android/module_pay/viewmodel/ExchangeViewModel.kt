/*
 * Supplies a pay screen with exchange data: the prize list is posted into LiveData from a
 * coroutine, while coin and exchange calls suspend and return the raw response.
 */
package com.syvitia.android.module_pay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.syvitia.android.module_pay.R
import com.syvitia.android.module_pay.api.ExchangeItem
import com.syvitia.android.module_pay.api.MyCoins
import com.syvitia.android.module_pay.model.PayModel
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse

import kotlinx.coroutines.launch

class ExchangeViewModel : BaseViewModel<PayModel>() {
    val exchangeListLiveData: MutableLiveData<List<ExchangeItem>?> = MutableLiveData()

    fun loadPrizeList() {
        viewModelScope.launch {
            // A missing model or response posts null, which observers must handle.
            exchangeListLiveData.postValue(getPayModel()?.prizeList()?.data)
        }
    }

    suspend fun fetchMyCoins(): ApiResponse<MyCoins>?{
        return getPayModel()?.myCoins()
    }

    fun getExchangeIcon(coin:Int,isVipExchange:Boolean):Int{
        // VIP overrides coin; otherwise coin values such as 10, 30 or 50 all give the same
        // drawable.
        if(isVipExchange)return R.drawable.ic_exchange_vip_45mins
        return when(coin){
            10->com.ld.common.R.drawable.ic_exchange_f
            30->com.ld.common.R.drawable.ic_exchange_f
            else->com.ld.common.R.drawable.ic_exchange_f
        }
    }

    /**
     * Yields null when getPayModel() returns null.
     */
    suspend fun exchange(id:String):ApiResponse<MyCoins>?{
        return getPayModel()?.exchangeFCoin(id)
    }
}
