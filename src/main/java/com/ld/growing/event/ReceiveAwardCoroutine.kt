/*
 * Claims an award for one game through the repository and routes the outcome to local state, the
 * user and the callback. On apply status 1 it sets the game to status 3 and drops it from the live
 * game list. It then updates both caches, emits a game event and reports RECEIVED, then publishes
 * or polls the balance. Any other status, or a thrown error, sends the callback an LDException
 * instead. Callback and loading-dismiss actions are handed to runMain.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo
import com.ld.growing.R
import com.ld.growing.ReportEvent
import com.ld.growing.cache.LDGrowingCache
import com.ld.growing.cache.LDGrowingCacheHelper
import com.ld.growing.model.GameRepository
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import com.ld.smile.util.runMain

suspend fun receiveAwardCoroutine(gameInfo: LDGameInfo, showToast: Boolean, callback: (LDException?) -> Unit) {
    try {
        val result = LDGameHelper.mRepository.receiveAward(gameInfo)
        if (result.getApplyStatus() == 1) {
            // Skipped when the live list holds no value.
            LDGameHelper.gameListLiveData.value?.remove(gameInfo)
            gameInfo.setStatus(3)
            LDGrowingCacheHelper.getInstance().updateGameStatus(gameInfo)
            LDGrowingCache.saveReceiveGame(gameInfo.getPackageName())
            LDGameHelper.sendGameEvent(GameEvent(gameInfo.getPackageName(), gameInfo.getStatus()))
            GameRepository.report(LDGameHelper.mRepository,ReportEvent.RECEIVED,gameInfo)
            // showToast picks between a short toast and the configured success dialog.
            if (showToast) {
                LDUtil.toast(R.string.ld_growing_claimed)
            } else {
                runMain(ReceiveSuccessDialog(gameInfo))
            }
            // Queued before the balance step, so the callback is posted ahead of any balance
            // polling.
            runMain(NotifyEmptyFailure(callback))
            // A null or empty balance starts polling by serial number, using an empty string when
            // none was returned.
            if (result.getBalance().isNullOrEmpty()) {
                LDLog.e("receiveAward -> start loop query balance....")
                LDGameHelper.checkAwardResult(gameInfo, result.getSerialNumber() ?: "")
            } else {
                LDLog.e("receiveAward -> success：${result.getBalance()}")
                LDGameHelper.balanceData.postValue(result.getBalance())
            }
        } else {
            LDLog.e("receiveAward -> apply error：$result")
            // Status 4 emits an event with that status and deletes the game from the growing
            // cache; any other status toasts the prompt and status, e.g. prompt plus status 2
            // gives "<prompt>:2".
            if (result.getApplyStatus() == 4) {
                LDGameHelper.sendGameEvent(GameEvent(gameInfo.getPackageName(), 4))
                LDGrowingCacheHelper.getInstance().deleteGame(gameInfo.getPackageName())
            } else {
                LDUtil.toast(result.getPrompt() + ":" + result.getApplyStatus())
            }
            runMain(NotifyApplyError(callback,result))
        }
    } catch (e: Throwable) {
        LDLog.e("receiveAward -> error：$e")
        runMain(NotifyExceptionError(callback,e))
        LDUtil.toast(R.string.ld_growing_claimed_failed)
    }
    // Runs after success, apply error and caught failure alike.
    runMain(DismissLoading)
}
