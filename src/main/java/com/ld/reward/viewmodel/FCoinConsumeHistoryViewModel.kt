/*
 * Loads two coin record lists through the shared model on the view model's coroutine scope, and
 * publishes each response to its own LiveData. The two loads do not depend on each other, so they
 * can be called in any order.
 */
package com.ld.reward.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.reward.api.CoinsDetailsItems
import com.ld.reward.model.CoinModel
import kotlinx.coroutines.launch

/**
 * 斐币消耗记录
 */
class FCoinConsumeHistoryViewModel : BaseViewModel<CoinModel>() {

    val fCoinConsumeLiveData = MutableLiveData<ApiResponse<MutableList<CoinsDetailsItems>>>()

    fun fCoinConsumeHistory() {
        viewModelScope.launch {
            // A null model gives a null result, which is still posted to observers.
            val result = model?.fCoinConsumeHistory()
            fCoinConsumeLiveData.postValue(result)
        }
    }

    /**
     * Kept apart from fCoinConsumeLiveData, so history and consumption results never overwrite
     * each other.
     */
    val historyLiveData = MutableLiveData<ApiResponse<MutableList<CoinsDetailsItems>>>()
    fun recordHistory() {
        viewModelScope.launch {
            val result = model?.history()
            historyLiveData.postValue(result)
        }
    }

}
