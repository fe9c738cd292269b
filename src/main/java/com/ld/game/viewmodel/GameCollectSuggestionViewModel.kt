/*
 * Submits a game inclusion suggestion with the signed-in user's uid and token, and publishes the
 * response's data through a read-only LiveData.
 */
package com.ld.game.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.common.arch.base.android.BaseViewModel
import com.ld.game.model.GameModel
import kotlinx.coroutines.launch
import session.UserSession

/**
 *
 * 游戏收录建议提交ViewModel
 */
class GameCollectSuggestionViewModel : BaseViewModel<GameModel>() {
    private val submitSuggestion: LiveData<Any?> = MutableLiveData()

    fun getSubmitSuggestion():LiveData<Any?>{
        return submitSuggestion
    }

    fun collectGameSuggestion(
        name: String,
        downloadUrl: String = "",
        region: String = ""
    ){
        val uid = UserSession.uid
        val token = UserSession.token
        viewModelScope.launch {
            // If mModel is null, bean is null and observers receive null, the same as they would
            // for a response that has no data.
            val bean = mModel?.collectGameSuggestion(uid,token,name,downloadUrl,region)
            (submitSuggestion as MutableLiveData).value = bean?.data
        }
    }

}
