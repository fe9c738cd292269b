/*
 * Moves model.progress from 0 to 100 over duration milliseconds, ticking every 50 ms.
 */
package com.ld.playgame.viewmodel

import android.os.CountDownTimer

class ProgressCountDownTimer(
    private val duration: Long,
    private val model: YunGameControlViewModel
) : CountDownTimer(duration, 50) {
    /**
     * Reports 100 here because the last tick usually stops short of it.
     */
    override fun onFinish() {
        model.progress.postValue(100L)
        model.countDownTimer?.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, with duration 2000 and 500 ms left, 1500*100/2000 gives 75.
        val progress = (duration - millisUntilFinished) * 100 / duration
        model.progress.postValue(progress)
    }
}
