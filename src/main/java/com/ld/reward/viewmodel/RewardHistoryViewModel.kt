/*
 * Fetches coin history through the model on the view-model coroutine scope and posts each response
 * to LiveData for observers. It also builds the tab titles and fragments for the history screen by
 * coin type. The paged request reads currentPage, so callers set it before each load.
 */
package com.ld.reward.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.reward.FCoinConsumeHistoryFragment
import com.ld.reward.api.CoinConsumeHistory
import com.ld.reward.api.CoinHistoryBean
import com.ld.reward.api.Record
import com.ld.reward.fragment.CoinHistoryFragment
import com.ld.reward.fragment.CoinRechargeFragment
import com.ld.reward.fragment.FCoinRechargeFragment
import com.ld.reward.model.WelfareModel
import kotlinx.coroutines.launch

class RewardHistoryViewModel : BaseViewModel<WelfareModel>() {
    val rechargeHistoryLiveData = MutableLiveData<ApiResponse<CoinHistoryBean>>()
    val coinConsumeHistoryLiveData = MutableLiveData<ApiResponse<MutableList<CoinConsumeHistory>>>()

    var allRecordList = ArrayList<Record>()
    /**
     * One-based page index that this class reads but never advances.
     */
    var currentPage = 1

    // Loads one page of 20 entries for the current page.
    fun myFCoinHistory() {
        viewModelScope.launch {
            // postValue delivers the result from any thread; if getModel() returns null, the safe
            // call posts null, so observers must handle a null response.
            rechargeHistoryLiveData.postValue(getModel()?.myFCoinHistory(20, currentPage))
        }
    }

    fun coinHistory() {
        viewModelScope.launch {
            // Requests the whole consume history with no paging; a null model likewise posts null.
            coinConsumeHistoryLiveData.postValue(getModel()?.coinConsumeHistory())
        }
    }

    fun buildTabTitles(context: Context, coinType: String?): ArrayList<String> {
        // Any other coinType, including null, takes the else branch.
        return if (coinType == "coin") {
            arrayListOf(
                context.getString(com.ld.common.R.string.welfare_record),
                context.getString(com.ld.common.R.string.exchange_title)
            )
        } else {
            arrayListOf(
                context.getString(com.ld.common.R.string.pay_recharge),
                context.getString(com.ld.common.R.string.welfare_record),
                context.getString(com.ld.common.R.string.pay_buy)
            )
        }
    }

    fun buildTabFragments(coinType: String?): List<Fragment> {
        val list = ArrayList<Fragment>()
        // Uses the same "coin" test as buildTabTitles, so titles and fragments come from matching
        // branches.
        if (coinType == "coin") {
            list.add(CoinHistoryFragment())
            list.add(CoinRechargeFragment())
        } else {
            list.add(FCoinRechargeFragment())
            list.add(FCoinConsumeHistoryFragment())
        }
        return list
    }
}
