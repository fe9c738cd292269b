/*
 * Loads reward data through a model that may be null and publishes it as LiveData for the UI to
 * observe. Each loader runs on viewModelScope, so its work is cancelled when the view model is
 * cleared. When the model is missing, some loaders post null and checkList posts nothing. The two
 * suspend methods return the response straight to the caller. The countdown posts the remaining
 * milliseconds of a 30-second window every half second.
 */
package com.ld.reward.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvitia.android.module_pay.api.ExchangeItem
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.reward.api.MyCoins
import com.ld.reward.api.SignCoin
import com.ld.reward.api.SignCoins
import com.ld.reward.model.WelfareModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class WelfareViewModel : BaseViewModel<WelfareModel>() {
    /**
     * Holds the most recent countdown coroutine so that callers can cancel it.
     */
    var videoRewardCountdownJob: Job? = null

    /**
     * 看视频倒计时
     */
    val videoRewardCountdownLiveData = MutableLiveData<Int>()
    /**
     * 30,000 ms, the length of the video reward window.
     */
    val totalCountdown = 1000 * 30

    /**
     * 兑换列表
     */
    val exchangeListLiveData = MutableLiveData<List<ExchangeItem>?>()

    /**
     * 签到天数
     */
    val signLiveData = MutableLiveData<Int?>()

    /**
     * 赏金币
     */
    val coinsLiveData = MutableLiveData<ApiResponse<MyCoins>?>()

    val signList = MutableLiveData<List<SignCoins>?>()
    fun checkList() {
        viewModelScope.launch {
            // Posts only non-null data, so a failed load leaves the previous list in place.
            model?.checkList()?.data?.let {
                signList.postValue(it)
            }
        }
    }

    suspend fun queryMyCoins(id: String): ApiResponse<com.syvitia.android.module_pay.api.MyCoins>? {
        return model?.exchangeFCoin(id)
    }

    /**
     * 加载兑换列表
     */
    fun exchangeList() {
        viewModelScope.launch {
            // Posts null so that observers still learn the load has finished.
            val model = model ?: run {
                exchangeListLiveData.postValue(null)
                return@launch
            }
            val response = model.exchangeList()
            exchangeListLiveData.postValue(response?.data)
        }
    }

    fun getExchangeIcon(coin: Int, isVipExchange: Boolean): Int {
        // The VIP flag takes priority over the coin value, and every coin branch returns the same
        // drawable.
        return if (isVipExchange) com.syvitia.android.module_pay.R.drawable.ic_exchange_vip_reward else when (coin) {
            10 -> com.ld.common.R.drawable.ic_exchange_f
            30 -> com.ld.common.R.drawable.ic_exchange_f
            else -> com.ld.common.R.drawable.ic_exchange_f
        }
    }

    /**
     * 刷新金币
     */
    fun refreshCoin() {
        viewModelScope.launch {
            val response = model?.myCoins()
            coinsLiveData.postValue(response)
        }
    }

    /**
     * 签到
     */
    fun rewardTime() {
        viewModelScope.launch {
            val model = model ?: run {
                signLiveData.postValue(null)
                return@launch
            }
            val response = model.rewardTime()
            signLiveData.postValue(response?.data)
        }
    }

    suspend fun signForCoin(): ApiResponse<SignCoin>? {
        return model?.sign()
    }

    /**
     * 广告领福利
     */
    fun startVideoRewardCountdown(startTimeMills: Long) {
        videoRewardCountdownJob = viewModelScope.launch {
            while (isActive) {
                val currentMills = System.currentTimeMillis()
                // For example, with a start time of T and a current time of T+29,200, this gives
                // 800. That value is posted, and the loop stops after the next delay because 800
                // is below 1000. A start time that is long past posts a negative value once.
                val countMills = (startTimeMills + totalCountdown - currentMills)
                videoRewardCountdownLiveData.postValue(countMills.toInt())
                delay(500)
                if (countMills < 1000) {
                    // Cancelling the coroutine makes isActive false, which ends the loop.
                    cancel()
                }
            }
        }
    }
}
