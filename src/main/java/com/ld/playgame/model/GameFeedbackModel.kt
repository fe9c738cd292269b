/*
 * Submits one game feedback report. submitGameFeedback passes the caller's game, type, device,
 * model and content values to GameApi, adds the session uid and token, and returns the reply as
 * ApiResponse<String> through BaseModel's executeRequest.
 */
package com.ld.playgame.model

import session.UserSession
import api.GameApi
import com.ld.common.arch.base.android.BaseModel
import com.ld.network.entity.ApiResponse
import service.ServiceCreator

class GameFeedbackModel : BaseModel() {
    /**
     * Created on first use, so building the model does not touch ServiceCreator.
     */
    private val mService: GameApi by lazy {
        ServiceCreator.getInstance().create(GameApi::class.java)
    }

    suspend fun submitGameFeedback(
        gameId: Int,
        type: String,
        deviceId: Int,
        model: String,
        content: String
    ): ApiResponse<String> = executeRequest {
        // The uid and token are read from UserSession when this block runs, not when the model is
        // built.
        mService.submitGameFeedback(
            UserSession.uid,
            UserSession.token,
            gameId,
            type,
            deviceId,
            model,
            content,
        )
    }
}
