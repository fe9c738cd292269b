/*
 * Refreshes a fragment's device list in the background: three refreshes one minute apart, then one
 * every 15 minutes for as long as the job lives. Both methods share one job field and cancel the
 * current job before launching a new one. The job runs in the fragment's lifecycle scope, so it
 * also stops when that lifecycle ends.
 */
package com.ld.phone.utils

import androidx.lifecycle.lifecycleScope
import com.ld.phone.YunPhoneFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object AutoRefreshPhoneListHelper {
    private var timerJob: Job? = null

    /**
     * 1分钟刷新1次，总共刷新3次，之后转为定时刷新
     */
    @Synchronized
    fun refreshFrequently(fragment: YunPhoneFragment) {
        timerJob?.cancel()
        timerJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
            repeat(3) {
                // The delay comes first, so the first refresh happens one minute after the call,
                // not at once.
                delay(60000)
                fragment.viewModel.refreshDevices()
            }
            // Locks on the helper object, since a bare this here would mean the coroutine scope.
            // The isActive check skips the handoff if this job was cancelled after its last
            // refresh.
            synchronized(this@AutoRefreshPhoneListHelper) {
                if (isActive) startTimerRefreshPhoneList(fragment)
            }
        }
    }

    /**
     * 定时刷新间隔为15分钟
     */
    @Synchronized
    fun startTimerRefreshPhoneList(fragment: YunPhoneFragment) {
        timerJob?.cancel()
        timerJob = fragment.lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                // 900000 ms is 15 minutes, and the wait again comes before each refresh.
                delay(900000)
                fragment.viewModel.refreshDevices()
            }
        }
    }
}
