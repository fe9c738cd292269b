/*
 * Loads one page of the current user's arcade list from the reward service and returns it as an
 * ApiResponse.
 */
package com.ld.reward.model

import service.ServiceCreator
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse
import com.ld.reward.api.MyArcadeResponse
import l7.RewardService
import session.UserSession

class BuyModel : BaseViewModel() {

    private val mService by lazy {
        ServiceCreator.getInstance().create(RewardService::class.java)
    }

    suspend fun myArcade(current: Int, size: Int): ApiResponse<MyArcadeResponse?> {
        return request {
            // The service takes size before current, so the page number goes last; both are sent
            // as strings.
            mService.getMyArcade(UserSession.uid, UserSession.token, size.toString(), current.toString())
        }
    }
}
