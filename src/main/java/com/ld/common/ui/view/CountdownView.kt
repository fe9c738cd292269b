package com.ld.common.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import com.ruffian.library.widget.RTextView

/**
 * The "send code" button of the code screens: start() disables it and counts down the seconds in its text,
 * stop() (or the end of the count) gives back its text and the enabled state the screen last asked for.
 */
class CountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RTextView(context, attrs, defStyleAttr) {
    private var timer: CountDownTimer? = null
    private var idleText: CharSequence? = null
    private var enabledWhenIdle = isEnabled

    val isCounting get() = timer != null

    fun start(seconds: Int = 60) {
        stop()
        idleText = text
        super.setEnabled(false)
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() = stop()
        }.start()
    }

    fun stop() {
        timer?.cancel() ?: return
        timer = null
        text = idleText
        super.setEnabled(enabledWhenIdle)
    }

    /** While counting, the new state is kept for the end of the count. */
    fun setEnabledOf(enabled: Boolean) {
        enabledWhenIdle = enabled
        if (!isCounting) super.setEnabled(enabled)
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
