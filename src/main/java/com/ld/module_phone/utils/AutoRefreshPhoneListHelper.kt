/*
 * Keeps one shared coroutine refreshing a PhoneFragment's phone list, first three times one minute
 * apart and then every fifteen minutes, until it is cancelled or the fragment's lifecycle ends.
 */
package com.ld.module_phone.utils

import androidx.lifecycle.lifecycleScope
import com.ld.module_phone.PhoneFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object AutoRefreshPhoneListHelper {

    /**
     * Both methods share this job and cancel it before launching, so only one schedule runs at a
     * time.
     */
    private var timerJob: Job? = null

    fun refreshFrequently(fragment: PhoneFragment) {
        timerJob?.cancel()
        timerJob = fragment.lifecycleScope.launch(Dispatchers.Main) {
            // The burst takes 3 × 60 s = 3 minutes.
            repeat(3) {
                delay(60 * 1000L) // 1分钟后
                fragment.getPhoneListManager().refresh() // 刷新数据
            }
            startTimerRefreshPhoneList(fragment) // 然后恢复15分钟定时机制
        }
    }

    fun startTimerRefreshPhoneList(fragment: PhoneFragment) {
        timerJob?.cancel()
        timerJob  = fragment.lifecycleScope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(15 * 60 * 1000L) // 15分钟后
                fragment.getPhoneListManager().refresh()
            }
        }
    }

}
