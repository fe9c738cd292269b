package com.ld.reward.model

import c7.ServiceManager
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.reward.api.CoinsDetailsItems
import l7.RewardService
import session.UserSession

class CoinModel : BaseViewModel() {

    private val mService by lazy {
        ServiceManager.getInstance().getService(RewardService::class.java)
    }

    /**
     * Uses the uid and token of the current session, read on each call, so a later sign-in is
     * picked up.
     */
    suspend fun history(): ApiResponse<List<CoinsDetailsItems>?> {
        return request {
            mService.getCoinHistory(UserSession.getUid(), UserSession.getToken())
        }
    }

    /**
     * Same credentials as history(), for the consume-history list.
     */
    suspend fun fCoinConsumeHistory(): ApiResponse<List<CoinsDetailsItems>?> {
        return request {
            mService.getCoinConsumeHistory(UserSession.getUid(), UserSession.getToken())
        }
    }
}
