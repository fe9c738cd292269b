/*
 * Fetches the coin history through the model on the view model's coroutine scope and hands the
 * response to observers through a LiveData.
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
 * Loads the coin history records.
 */
class CoinHistoryViewModel : BaseViewModel<CoinModel>() {

    val historyLiveData = MutableLiveData<ApiResponse<MutableList<CoinsDetailsItems>>>()

    fun recordHistory() {
        viewModelScope.launch {
            // When model is null, the safe call gives null, so observers receive null instead of a
            // response.
            val result = model?.history()
            historyLiveData.postValue(result)
        }
    }

}
