/*
 * Wraps a general LDAdListener as an LDRewardedAdListener. Each event is re-posted through
 * MainThreadPoster.post instead of being delivered to the wrapped listener inline.
 */
package com.ld.mediation.loader.listener

import com.ld.mediation.LDAdListener
import com.ld.mediation.LDError
import com.ld.mediation.LDReward
import com.ld.mediation.LDRewardedAdListener
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.thread.MainThreadPoster

internal class RewardedAdListenerAdapter(
    private val listener: LDAdListener
) : LDRewardedAdListener {

    override fun onAdClicked() {
        MainThreadPoster.post { listener.onAdClicked() }
    }

    override fun onAdDisplayFailed(error: LDError) {
        MainThreadPoster.post { listener.onAdDisplayFailed(error) }
    }

    override fun onAdDisplayed() {
        MainThreadPoster.post { listener.onAdDisplayed() }
    }

    override fun onAdHidden() {
        MainThreadPoster.post { listener.onAdHidden() }
    }

    override fun onAdLoadFailed(error: LDError) {
        MainThreadPoster.post { listener.onAdLoadFailed(error) }
    }

    override fun onAdLoaded() {
        MainThreadPoster.post { listener.onAdLoaded() }
    }

    /**
     * The reward is delivered only when the wrapped listener also implements LDRewardedAdListener.
     * Otherwise it is dropped without any notice.
     */
    override fun onUserRewarded(bidder: AdBidder, reward: LDReward) {
        if (listener is LDRewardedAdListener) {
            MainThreadPoster.post { listener.onUserRewarded(bidder, reward) }
        }
    }
}
