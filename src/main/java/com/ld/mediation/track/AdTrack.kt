/*
 * Maps each AdEvents lifecycle callback to a tracking event through trackAdEvent, so load, show,
 * click, revenue and reward events are logged with the holder's bidder and ad format. The start
 * and end of a phase share one trace id held by the base class. That id is cleared once a show
 * ends, on success or failure, except for rewarded ads, whose reward event comes after the show.
 * The short-form callbacks delegate to their variants that take a Bundle, passing null.
 */
package com.ld.mediation.track

import android.os.Bundle
import com.ld.mediation.AdValue
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDError
import com.ld.mediation.LDReward
import com.ld.mediation.loader.MediationAdHolder
import com.ld.mediation.loader.AdEvents
import com.ld.mediation.util.LogUtil

class AdTrack : BaseAdTrack(), AdEvents {

    override fun onAdLoadStart(holder: MediationAdHolder) {
        LogUtil.e("LDAdTrack-> onTrackLoadedStart：${holder.bidder}")
        trackAdEvent("poly_ad_load_start", holder, null, null)
    }

    override fun onAdLoadFailed(holder: MediationAdHolder?, error: LDError?) {
        LogUtil.e("LDAdTrack-> onTrackLoadedFailed：${holder?.bidder}，$error")
        trackAdEvent("poly_ad_load_end", holder, null, error)
    }

    override fun onAdShowStart(holder: MediationAdHolder) {
        LogUtil.e("LDAdTrack-> onTrackDisplayedStart：${holder.bidder}")
        trackAdEvent("poly_ad_show_start", holder, null, null)
    }

    override fun onAdShowFailed(holder: MediationAdHolder?, error: LDError?) {
        LogUtil.e("LDAdTrack-> onAdDisplayFailed: ${holder?.bidder}，$error")
        trackAdEvent("poly_ad_show_end", holder, null, error)
        // holder may be null here, so it is checked before its format; without a holder the trace
        // id is kept.
        if (holder != null && holder.adFormat != LDAdFormat.REWARDED) {
            clearTraceId()
        }

    }

    override fun onAdLoaded(holder: MediationAdHolder, extra: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdLoaded: ${holder.bidder}，$extra")
        trackAdEvent("poly_ad_load_end", holder, extra, null)
    }

    override fun onAdLoadSuccess(holder: MediationAdHolder) {
        onAdLoaded(holder, null)
    }

    /**
     * With no holder the event carries no platform, ad unit or ad type, only the error.
     */
    override fun onAdRequestFailed(error: LDError?) {
        LogUtil.e("LDAdTrack-> onAdLoadFailed：$error")
        trackAdEvent("poly_ad_load_end", null, null, error)
    }

    override fun onAdShown(holder: MediationAdHolder, extra: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdDisplayed: ${holder.bidder}，$extra")
        trackAdEvent("poly_ad_show_end", holder, extra, null)
        if (holder.adFormat != LDAdFormat.REWARDED) {
            clearTraceId()
        }
    }

    override fun onAdShowSuccess(holder: MediationAdHolder) {
        onAdShown(holder, null)
    }

    override fun onAdClicked(holder: MediationAdHolder, extra: Bundle?) {
        LogUtil.e("LDAdTrack-> onAdClicked: ${holder.bidder}，$extra")
        trackAdEvent("poly_ad_click", holder, extra, null)
    }

    override fun onAdClick(holder: MediationAdHolder) {
        onAdClicked(holder, null)
    }

    override fun onAdRevenuePaid(holder: MediationAdHolder, ldAdValue: AdValue, info: Any?) {
        LogUtil.e("LDAdTrack-> onAdRevenuePaid: ${holder.bidder}，$ldAdValue，$info")
        try {
            // These keys match the ones BaseAdTrack.trackEvent copies from extra; a null info
            // becomes the text "null".
            val extra = Bundle()
            extra.putString("networkName", ldAdValue.networkName)
            extra.putString("revenue", ldAdValue.revenue)
            extra.putString("currency", ldAdValue.adCurrency)
            extra.putString("customText", info.toString())
            trackAdEvent("poly_ad_revenue_paid", holder, extra, null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onUserRewarded(holder: MediationAdHolder, reward: LDReward?) {
        LogUtil.e("LDAdTrack-> onUserRewarded: ${holder.bidder}，${holder.adFormat}，$reward")
        // The reward itself is not sent, only the holder's bidder and format.
        trackAdEvent("poly_ad_reward_start", holder, null, null)
    }

    override fun onAdHidden(holder: MediationAdHolder) {
        // Only logged; no event is tracked when an ad is hidden.
        LogUtil.e("LDAdTrack-> onAdHidden：${holder.bidder}")
    }
}
