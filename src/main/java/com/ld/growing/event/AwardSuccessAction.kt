/*
 * Action that turns a successful award result into LDAdAwardInfo and passes it to the callback
 * with no error.
 */
package com.ld.growing.event

import com.ld.growing.LDAdAwardInfo
import com.ld.growing.LDAwardResult
import com.ld.smile.internal.LDException

internal class AwardSuccessAction(
    private val callback: (LDAdAwardInfo?, LDException?) -> Unit,
    private val result: LDAwardResult
) : Function0<Unit> {

    override fun invoke() {
        callback(
            LDAdAwardInfo(
                result.balance, result.limitTime ?: 10, result.rewardTime ?: 10
            ), null
        )
    }
}
