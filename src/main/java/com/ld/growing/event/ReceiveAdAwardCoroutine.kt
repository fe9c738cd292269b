/*
 * Claims an ad award and reports the outcome to the callback on the main thread, then posts
 * DismissLoading.
 */
package com.ld.growing.event

import com.ld.growing.LDAdAwardInfo
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

suspend fun ReceiveAdAwardCoroutine(callback: (LDAdAwardInfo?, LDException?) -> Unit) {
    try {
        val awardResult = LDGameHelper.mRepository.receiveAdAward()

        // Only an applyStatus of 1 counts as success, and any other value goes to the error
        // action.
        if (awardResult.applyStatus == 1) {
            LDLog.e("receiveAdAward -> apply success，awardBean = $awardResult")
            runMain(AwardSuccessAction(callback, awardResult))
        } else {
            LDLog.e("receiveAdAward -> apply error：$awardResult")
            runMain(AwardErrorAction(callback, awardResult))
        }
    } catch (throwable: Throwable) {
        LDLog.e("receiveAdAward -> error：$throwable")
        runMain(AwardThrowableAction(callback, throwable))
    }

    // Runs after both the result path and the exception path.
    runMain(DismissLoading)
}
