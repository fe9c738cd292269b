/*
 * Loads the game list for a given id into LiveData, and passes suspend calls straight through to
 * GameModel for arcade prices, arcade purchase, order payment status and game collection status.
 * The list load runs in viewModelScope, while the suspend calls leave the choice of scope to the
 * caller.
 */
package com.ld.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.game.bean.GameListBean
import com.ld.game.api.ArcadeBuy
import com.ld.game.api.ArcadePriceList
import com.ld.game.model.GameModel
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch
import session.UserSession

/**
 *
 *  获取所有游戏列表
 */
class GameListViewModel : BaseViewModel<GameModel>() {

    private val games: LiveData<List<GameListBean>> = MutableLiveData()

    fun getGames():LiveData<List<GameListBean>>{
        return games
    }

    fun getGameList(id: String) {
        val uid = UserSession.uid
        val token = UserSession.token
        viewModelScope.launch {
            // A missing model or missing data yields an empty list, so observers never see null;
            // the last argument is always an empty string.
            val bean = mModel?.getGameList(uid, token, id, "")
            (games as MutableLiveData).value = bean?.data ?: mutableListOf()
        }

    }

    suspend fun fetchArcadePriceList(): ApiResponse<ArcadePriceList>? {
        return mModel?.fetchArcadePriceList()
    }

    suspend fun fetchArcadeBuy(): ApiResponse<ArcadeBuy>? {
        return mModel?.fetchArcadeBuy()
    }

    suspend fun queryOrderPaid(orderId: String): ApiResponse<Boolean>? {
        return mModel?.queryOrderPaid(orderId)
    }

    suspend fun queryGameCollected(gameId: String): ApiResponse<Boolean>? {
        return mModel?.queryGameCollected(gameId)
    }
}
