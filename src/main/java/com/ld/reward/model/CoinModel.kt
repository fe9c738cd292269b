/*
 * Exposes two coin-history queries from the reward service. Each query sends the session uid and
 * token and returns a list of coin detail items.
 */
package com.ld.reward.model

import service.ServiceCreator
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.reward.api.CoinsDetailsItems
import l7.RewardService
import session.UserSession

class CoinModel : BaseViewModel() {

    /**
     * Built lazily, so the service object is created on the first query rather than when the model
     * is constructed.
     */
    private val mService by lazy {
        ServiceCreator.getInstance().create(RewardService::class.java)
    }

    suspend fun history(): ApiResponse<List<CoinsDetailsItems>?> {
        return request {
            mService.getCoinHistory(UserSession.uid, UserSession.token)
        }
    }

    suspend fun fCoinConsumeHistory(): ApiResponse<List<CoinsDetailsItems>?> {
        return request {
            mService.getCoinConsumeHistory(UserSession.uid, UserSession.token)
        }
    }
}
