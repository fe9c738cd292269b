/*
 * Sends a game feedback report by launching a coroutine in the view model's scope that passes
 * every argument to the model's submitGameFeedback; if mModel is null, nothing is sent.
 */
package com.ld.playgame.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.playgame.model.GameFeedbackModel
import kotlinx.coroutines.launch

class GameFeedbackViewModel : BaseViewModel<GameFeedbackModel>() {
    fun submitGameFeedback(
        gameId: Int,
        type: String,
        deviceId: Int,
        model: String,
        content: String
    ) {
        viewModelScope.launch {
            val result = mModel?.submitGameFeedback(
                gameId,
                type,
                deviceId,
                model,
                content
            )
        }
    }
}
