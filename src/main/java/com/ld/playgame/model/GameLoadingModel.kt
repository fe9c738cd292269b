/*
 * Fetches one game's details from GameApi with the session uid and token, through executeRequest.
 */
package com.ld.playgame.model

import session.UserSession
import api.GameApi
import com.ld.common.arch.base.android.BaseModel
import com.ld.network.entity.ApiResponse
import com.ld.playgame.api.GameDetails
import service.ServiceCreator

class GameLoadingModel : BaseModel() {

    /**
     * Built on first use, so creating the model never touches ServiceCreator.
     */
    private val mService: GameApi by lazy {
        ServiceCreator.getInstance().create(GameApi::class.java)
    }

    suspend fun gameDetails(gameId: Int): ApiResponse<GameDetails> = executeRequest {
        // The API takes the id as text, so gameId 42 is sent as "42".
        mService.getGameDetails(
            UserSession.uid,
            UserSession.token,
            gameId.toString()
        )
    }
}
