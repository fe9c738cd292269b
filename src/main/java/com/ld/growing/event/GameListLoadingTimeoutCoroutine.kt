/*
 * Marks the game list as loading, then after 1.5 seconds marks it failed and posts null to its
 * LiveData.
 */
package com.ld.growing.event

import com.ld.growing.LDLoadingState
import kotlinx.coroutines.delay

internal suspend fun GameListLoadingTimeoutCoroutine() {
    LDGameHelper.getGameListState = LDLoadingState.LOADING
    delay(1500)
    LDGameHelper.getGameListState = LDLoadingState.FAILED
    LDGameHelper.gameListLiveData.postValue(null)
}
