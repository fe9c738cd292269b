/*
 * Collects award-info values from a flow, logging each one and posting it to LDGameHelper's award
 * LiveData.
 */
package com.ld.growing.event

import com.ld.growing.LDAdAwardInfo
import com.ld.smile.util.LDLog
import kotlinx.coroutines.flow.FlowCollector

internal object AdAwardInfoCollector : FlowCollector<LDAdAwardInfo> {

    override suspend fun emit(value: LDAdAwardInfo) {
        LDLog.e("getAdAwardInfo -> success：$value")
        LDGameHelper.adAwardInfoLiveData.postValue(value)
    }
}
