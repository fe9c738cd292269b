/*
 * Logs each successful award-check result and posts it as the new value of
 * LDGameHelper.balanceData.
 */
package com.ld.growing.event

import com.ld.smile.util.LDLog
import kotlinx.coroutines.flow.FlowCollector

internal object CheckAwardSuccessCollector : FlowCollector<String> {

    override suspend fun emit(value: String) {
        LDLog.e("checkAwardResult -> success：$value")
        LDGameHelper.balanceData.postValue(value)
    }
}
