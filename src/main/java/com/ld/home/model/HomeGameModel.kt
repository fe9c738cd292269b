/*
 * Loads the home game list and the store game list for a type id from one HomeApi service created
 * on first use, wrapping each call in the base model's request helper.
 */
package com.ld.home.model

import service.ServiceCreator
import com.ld.common.arch.base.android.BaseModel
import com.ld.home.api.GameData
import com.ld.game.bean.GameListBean
import com.ld.network.entity.ApiResponse
import q6.HomeApi
import session.UserSession

class HomeGameModel : BaseModel() {

    private val mService by lazy { ServiceCreator.instance.create(HomeApi::class.java) }

    suspend fun getGameList(): ApiResponse<List<GameData>> = request {
        // UserSession uid and token are read each time the request runs, so a session change
        // affects the next call.
        mService.getGameList(
            uid = UserSession.uid, token = UserSession.token
        )
    }

    suspend fun getGameListStore(id:String): ApiResponse<List<GameListBean>> = request {
        // Only typeId varies per call; device and secureKey are fixed here.
        mService.getGameListStore(
            uid = UserSession.uid, token = UserSession.token,
            typeId = id , device = "android" ,secureKey = ""
        )
    }
}
