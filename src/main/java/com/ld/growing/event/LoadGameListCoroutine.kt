/*
 * Loads the game list for the advertiser ID and an optional name, updating LDGameHelper's state
 * and LiveData to match the outcome.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo
import com.ld.growing.LDLoadingState
import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.util.runMain

internal suspend fun LoadGameListCoroutine(name: String?, callback: (List<LDGameInfo>?) -> Unit) {
    try {
        LDGameHelper.getGameListState = LDLoadingState.LOADING

        val adid = LDIdentifiers.cacheAndReturnIdentifiers().advertiserId

        // Without an advertiser ID, no request is made and the callback is not called.
        if (adid.isNullOrEmpty()) {
            LDGameHelper.getGameListState = LDLoadingState.FAILED
            LDGameHelper.gameListLiveData.postValue(null)
            return
        }

        // A null name is sent as an empty string.
        val gameList = LDGameHelper.mRepository.getGameList(adid, name ?: "")

        LDGameHelper.getGameListState =
            if (gameList == null) LDLoadingState.FAILED else LDLoadingState.SUCCESS
        LDGameHelper.gameListLiveData.postValue(gameList)

        runMain(GameListCallbackInvoker(callback, gameList))
    } catch (_: Throwable) {
        LDGameHelper.getGameListState = LDLoadingState.FAILED
        LDGameHelper.gameListLiveData.postValue(null)
    }
}
