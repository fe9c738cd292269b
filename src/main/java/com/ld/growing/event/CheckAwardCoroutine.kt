/*
 * Runs the award check for one game as a flow and retries as checkAwardRetryPolicy decides. An
 * LDException goes to checkAwardErrorHandler, and each emitted string goes to
 * CheckAwardSuccessCollector.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo
import com.ld.growing.model.asResultFlow
import com.ld.growing.model.catchLDException
import kotlinx.coroutines.flow.retryWhen

internal suspend fun checkAwardCoroutine(gameInfo: LDGameInfo, from: String) {
    LDGameHelper.mRepository.checkAward(gameInfo, from)
        .asResultFlow()
        .retryWhen { cause, attempt ->
            checkAwardRetryPolicy(cause, attempt)
        }.catchLDException { e ->
            checkAwardErrorHandler(e)
        }.collect(CheckAwardSuccessCollector)
}
