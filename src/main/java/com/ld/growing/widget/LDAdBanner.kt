/*
 * Custom view that inflates the rewarded-ad banner layout, styles it from LDGrowing.adThemeStyle
 * and switches between three states: READY shows the watch text, WAITING shows a clock and an
 * mm:ss countdown, NONE shows the clock without a time. updateUI picks the state from the counts
 * it is given and the time since LDGrowingCache.lastRewardTime, and the click listener answers
 * according to the stored state. A CountDownTimer moves WAITING back to READY; it is cancelled on
 * detach and restarted on attach from the same cached timestamp.
 */
package com.ld.growing.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ld.growing.LDGrowing
import com.ld.growing.R
import com.ld.growing.cache.LDGrowingCache
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import java.util.Locale

class LDAdBanner : LinearLayout {

    /**
     * Changed only through refreshView; the click handler reads it, so clicks during WAITING do
     * nothing.
     */
    private var currentState: LDAdState = LDAdState.NONE

    private lateinit var flRewardAd: FrameLayout
    private lateinit var ivRewardAd: ImageView
    private lateinit var tvReward: TextView
    private lateinit var tvSubReward: TextView
    private lateinit var tvTime: TextView
    private lateinit var ivClock: ImageView
    private lateinit var tvWatchAd: TextView
    private lateinit var ivWatchAd: ImageView

    /**
     * Set by startCountDown and nulled by stopCountDown; onAttachedToWindow treats null as no
     * timer running.
     */
    private var countDownTimer: CountDownTimer? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.ld_growing_layout_ad_banner,
            this, true
        )

        flRewardAd = view.findViewById(R.id.fl_reward_ad)
        ivRewardAd = view.findViewById(R.id.iv_reward_ad)
        tvReward = view.findViewById(R.id.tv_reward)
        tvSubReward = view.findViewById(R.id.tv_sub_reward)
        tvTime = view.findViewById(R.id.tv_time)
        ivClock = view.findViewById(R.id.iv_clock)
        tvWatchAd = view.findViewById(R.id.tv_watch_ad)
        ivWatchAd = view.findViewById(R.id.iv_watch_ad)

        val adThemeStyle = LDGrowing.adThemeStyle
        // Each theme value is applied only when set: ids and sizes must be greater than zero and
        // colours non-zero, so a zero keeps the layout's own value.
        adThemeStyle?.let {
            val adBackground = it.adBackground
            if (LDValidate.areGreaterThanZero(adBackground)) {
                flRewardAd.setBackgroundResource(adBackground)
            }

            val adIvRewardResId = it.adIvRewardResId
            if (LDValidate.areGreaterThanZero(adIvRewardResId)) {
                ivRewardAd.setImageResource(adIvRewardResId)
            }

            val adTvRewardTextSize = it.adTvRewardTextSize
            if (LDValidate.areGreaterThanZero(adTvRewardTextSize)) {
                tvReward.textSize = adTvRewardTextSize.toFloat()
            }
            val adTvRewardTextColor = it.adTvRewardTextColor
            if (adTvRewardTextColor != 0) {
                tvReward.setTextColor(adTvRewardTextColor)
            }

            val adTvSubRewardTextResId = it.adTvSubRewardTextResId
            if (LDValidate.areGreaterThanZero(adTvSubRewardTextResId)) {
                tvSubReward.text = context.getString(adTvSubRewardTextResId)
            }

            val adTvSubRewardTextSize = it.adTvSubRewardTextSize
            if (LDValidate.areGreaterThanZero(adTvSubRewardTextSize)) {
                tvSubReward.textSize = adTvSubRewardTextSize.toFloat()
            }
            val adTvSubRewardTextColor = it.adTvSubRewardTextColor
            if (adTvSubRewardTextColor != 0) {
                tvSubReward.setTextColor(adTvSubRewardTextColor)
            }

            val adTvWatchTextResId = it.adTvWatchTextResId
            if (LDValidate.areGreaterThanZero(adTvWatchTextResId)) {
                tvWatchAd.text = context.getString(adTvWatchTextResId)
            }

            val adTvWatchTextSize = it.adTvWatchTextSize
            if (LDValidate.areGreaterThanZero(adTvWatchTextSize)) {
                tvWatchAd.textSize = adTvWatchTextSize.toFloat()
            }
            val adTvWatchTextColor = it.adTvWatchTextColor
            if (adTvWatchTextColor != 0) {
                tvWatchAd.setTextColor(adTvWatchTextColor)
            }

            val adIvClockResId = it.adIvClockResId
            if (LDValidate.areGreaterThanZero(adIvClockResId)) {
                ivClock.setImageResource(adIvClockResId)
            }

            val adTvRewardCharSequence = it.adTvRewardCharSequence
            if (adTvRewardCharSequence != null) {
                tvReward.text = adTvRewardCharSequence
            }
        }

        val config = LDGrowing.growingConfig
        // Passing the limit as both max and current takes the counted branch; with no config, 10 >
        // 0 and 10 >= 10.
        val maxLimitCount = config?.adLimitCount ?: 10
        updateUI(maxLimitCount, maxLimitCount)
    }

    /**
     * The watch icon stays visible in every state; only its background changes, and only when the
     * theme supplies a positive id.
     */
    private fun refreshView(currentState: LDAdState) {
        this.currentState = currentState
        ivWatchAd.visibility = View.VISIBLE

        if (currentState == LDAdState.READY) {
            LDGrowing.adThemeStyle?.adIvWatchNormalResId?.let {
                if (LDValidate.areGreaterThanZero(it)) {
                    ivWatchAd.setBackgroundResource(it)
                }
            }

            tvWatchAd.visibility = View.VISIBLE
            ivClock.visibility = View.GONE
            tvTime.visibility = View.GONE
        } else {
            LDGrowing.adThemeStyle?.adIvWatchUnNormalResId?.let {
                if (LDValidate.areGreaterThanZero(it)) {
                    ivWatchAd.setBackgroundResource(it)
                }
            }

            tvWatchAd.visibility = View.GONE
            ivClock.visibility = View.VISIBLE
            tvTime.text = ""
            tvTime.visibility = if (currentState == LDAdState.WAITING) View.VISIBLE else View.GONE
        }
    }

    /**
     * Replaces any earlier click listener on the whole banner: READY passes null, NONE passes an
     * LDException, WAITING calls nothing.
     */
    fun setOnWatchClickListener(listener: (exception: LDException?) -> Unit) {
        this.setOnClickListener {
            if (currentState == LDAdState.READY) {
                listener.invoke(null)
            } else if (currentState == LDAdState.NONE) {
                listener.invoke(LDException("reward ad limit"))
            }
        }
    }

    fun updateUI(maxLimitCount: Int, currentCount: Int) {
        // A max of -1 is unlimited; otherwise both counts must be positive and current must not
        // exceed max. Example: (5, 3) passes, while (5, 0) and (3, 5) fall to NONE.
        if (maxLimitCount == -1 || maxLimitCount > 0 && currentCount > 0 && maxLimitCount >= currentCount) {
            val currTime = System.currentTimeMillis()
            val diff = currTime - LDGrowingCache.lastRewardTime

            val config = LDGrowing.growingConfig
            val time = config?.adTimeInterval ?: 5L
            // adTimeInterval is taken as minutes: the default 5 gives 300000 ms. If the last
            // reward was 120000 ms ago, the banner waits and counts down the remaining 180000 ms.
            val interval = time * 60 * 1000
            if (diff > interval) {
                refreshView(LDAdState.READY)
            } else {
                refreshView(LDAdState.WAITING)
                // Cancelling first keeps repeated updateUI calls from leaving two timers writing
                // tvTime.
                stopCountDown()
                startCountDown(interval - diff)
            }
        } else {
            // Stopping here keeps a pending onFinish from flipping the banner back to READY.
            stopCountDown()
            refreshView(LDAdState.NONE)
        }
    }

    private fun startCountDown(interval: Long) {
        // Ticks once per second; onFinish moves to READY but leaves the timer field set.
        countDownTimer = object : CountDownTimer(interval, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // remaining time shown as mm:ss
                val totalSeconds = millisUntilFinished / 1000
                // Integer division truncates: 179500 ms gives 179 s, shown as 02:59.
                tvTime.text = String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
            }

            override fun onFinish() {
                refreshView(LDAdState.READY)
            }
        }
        countDownTimer!!.start()
    }

    private fun stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resume the countdown that was cancelled on detach.
        if (currentState == LDAdState.WAITING && countDownTimer == null) {
            // The remaining time is recomputed from the cached timestamp, so time spent detached
            // counts, and if it has fully elapsed the banner goes straight to READY.
            val interval = (LDGrowing.growingConfig?.adTimeInterval ?: 5L) * 60 * 1000
            val diff = System.currentTimeMillis() - LDGrowingCache.lastRewardTime
            if (diff > interval) {
                refreshView(LDAdState.READY)
            } else {
                startCountDown(interval - diff)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // State stays WAITING, so onAttachedToWindow can restart the countdown.
        stopCountDown()
    }
}
