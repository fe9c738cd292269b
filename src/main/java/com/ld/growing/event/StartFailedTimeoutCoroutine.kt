/*
 * Waits 15 seconds, then posts null to the start-failed game LiveData.
 */
package com.ld.growing.event

import kotlinx.coroutines.delay

internal suspend fun StartFailedTimeoutCoroutine() {
    delay(15000)
    LDGameHelper.mStartFailedGameLiveData.postValue(null)
}
