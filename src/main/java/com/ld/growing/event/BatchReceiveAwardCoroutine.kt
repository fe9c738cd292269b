/*
 * Claims awards for a batch of games, posts the returned balance, then updates each game from its
 * per-package apply status. Status 1 and status 4 both remove the game from the live game list.
 * Status 1 also sets the game to 3, caches it and reports it, while status 4 deletes it from the
 * cache. Afterwards a success or error action goes through runMain, followed in both cases by
 * dismissing the loading indicator.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo
import com.ld.growing.ReportEvent
import com.ld.growing.cache.LDGrowingCache
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import kotlinx.coroutines.CoroutineScope

internal suspend fun batchReceiveAwardCoroutine(
    games: List<LDGameInfo>,
    silent: Boolean,
    callback: (e: LDException?) -> Unit,
    scope: CoroutineScope
) {
    try {
        val result = LDGameHelper.mRepository.batchReceiveAward(games)
        // A null or empty balance is only logged and not posted.
        if (!result.balance.isNullOrEmpty()) {
            LDGameHelper.balanceData.postValue(result.balance)
        } else {
            LDLog.e("batchReceiveAward -> balance is null....")
        }
        //改状态
        val statuses = result.results
        statuses.forEach { status ->
            val g = games.firstOrNull {
                it.packageName == status.packageName
            }
            if (null != g) {
                if (status.applyStatus == 1) {
                    (LDGameHelper.gameListLiveData.value as? ArrayList<LDGameInfo>)?.remove(g)
                    g.status = 3
                    //本地保存状态及领取记录
                    LDGrowingCacheHelper.getInstance().updateGameStatus(g)
                    LDGrowingCache.saveReceiveGame(g.packageName)
                    // silent suppresses only the GameEvent; the list, cache and report updates
                    // still happen.
                    if (!silent) {
                        LDGameHelper.sendGameEvent(GameEvent(g.packageName, 3))
                    }
                    //上报
                    LDGameHelper.mRepository.reportEvent(ReportEvent.RECEIVED, g)
                } else if (status.applyStatus == 4) {
                    (LDGameHelper.gameListLiveData.value as? ArrayList<LDGameInfo>)?.remove(g)
                    LDGrowingCacheHelper.getInstance().deleteGame(g.packageName)
                    if (!silent) {
                        LDGameHelper.sendGameEvent(GameEvent(g.packageName, 4))
                    }
                } else {
                    LDLog.e("batchReceiveAward -> error：${status.applyStatus}, ${status.packageName}")
                }
            }
        }
        // Queued only after every status has been processed. An exception partway through skips
        // it, leaving earlier games already updated.
        runMain(ReceiveSuccessDialogAction(scope, callback, games, statuses))
    } catch (t: Throwable) {
        LDLog.e("batchReceiveAward -> error：$t")
        runMain(ReceiveErrorAction(callback, t))
    }
    // This sits outside the try, so it runs after either the success action or the error action.
    runMain(DismissLoadingAction(scope))
}
