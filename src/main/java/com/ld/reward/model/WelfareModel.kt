/*
 * Exposes the reward and coin endpoints of WelfareService as suspend functions, each wrapped in
 * apiCall. Every call reads UserSession.uid and UserSession.token at the moment it runs, so the
 * current session is used.
 */
package com.ld.reward.model

import com.ld.common.arch.base.android.BaseViewModel
import service.ServiceCreator
import session.UserSession
import welfare.WelfareService

class WelfareModel : BaseViewModel() {
    /**
     * Built on first access and reused afterwards; Kotlin's default lazy synchronizes that first
     * creation.
     */
    private val mService: WelfareService by lazy {
        ServiceCreator
            .instance()
            .create(WelfareService::class.java)
    }

    suspend fun myCoins() = apiCall {
        mService.myCoins(UserSession.uid, UserSession.token)
    }

    suspend fun sign() = apiCall {
        mService.sign(UserSession.uid, UserSession.token)
    }

    /**
     * Shares the rewardTime endpoint with rewardVideoTimes; only the type argument differs
     * ("SIGNIN" here, "VIDEO" there).
     */
    suspend fun rewardTime() = apiCall {
        mService.rewardTime(UserSession.uid, UserSession.token, type = "SIGNIN")
    }

    suspend fun rewardVideoTimes() = apiCall {
        mService.rewardTime(UserSession.uid, UserSession.token, type = "VIDEO")
    }

    suspend fun checkList() = apiCall {
        mService.checkList(UserSession.uid, UserSession.token)
    }

    suspend fun myFCoinHistory(size: Int, current: Int) = apiCall {
        mService.myFCoinHistory(UserSession.uid, UserSession.token, size, current)
    }

    suspend fun exchangeList() = apiCall {
        // Always sends the fixed comma-separated value "1,2".
        mService.exchangeList(UserSession.uid, UserSession.token, "1,2")
    }

    suspend fun exchangeFCoin(id: String) = apiCall {
        // The id is sent as the named packages argument.
        mService.exchangeFCoin(UserSession.uid, UserSession.token, packages = id)
    }

    suspend fun rewardVideos() = apiCall {
        mService.rewardVideos(UserSession.uid, UserSession.token)
    }

    suspend fun coinConsumeHistory() = apiCall { mService.coinConsumeHistory(UserSession.uid, UserSession.token) }

}
