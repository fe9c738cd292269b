/*
 * Checks a load request for an ad position and, if every check passes, starts a mediated load over
 * the usable bidders. AdLoadController.loadAd runs its checks in a fixed order. On the first
 * failure it reports a code from 10001 to 10005 to the LoaderCallback and returns null. Otherwise
 * it filters the ad unit's bidders and returns the result of MediationAdLoader.loadAd. Init status
 * and ad units come from the CoreManager singleton, and adapter availability comes from
 * MediationProvider.
 */
package com.ld.mediation.loader

import android.content.Context
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDAdSize
import com.ld.mediation.LDErrorImpl
import com.ld.mediation.adapter.LDAdAdapter
import com.ld.mediation.bean.AdBidder
import com.ld.mediation.core.CoreManager
import com.ld.mediation.core.bidding.BidderCandidates
import com.ld.mediation.provider.MediationProvider
import com.ld.mediation.util.LogUtil

class AdLoadController(
    private val context: Context,
    private val positionId: String,
    private val adFormat: LDAdFormat,
    private val adSize: LDAdSize?,
    private val extras: Map<String, Any>,
    private val listener: LoaderCallback,
) {

    /**
     * Each failure path calls listener.onAdLoadFailed before it returns null, so the caller gets
     * one failure callback and no task. For example, an empty positionId yields 10001 before
     * CoreManager is read.
     */
    fun loadAd(): AdLoadTask? {
        LogUtil.e(
            "=========== call AdLoadController.loadAd: adFormat = ${adFormat.label}, positionId = $positionId ===========")
        if (positionId.isEmpty()) {
            LogUtil.e("AdLoadController.loadAd fail: positionId is illegal")
            listener.onAdLoadFailed(
                LDErrorImpl(10001, "positionId is illegal")
            )
            return null
        }
        // App open ads may be requested before initialization has finished
        if (adFormat != LDAdFormat.APP_OPEN) {
            val initStatus = CoreManager.getInstance().getInitStatus()
            if (initStatus != LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS) {
                LogUtil.e("AdLoadController.loadAd fail: init status: $initStatus")
                listener.onAdLoadFailed(
                    LDErrorImpl(
                        10002, "init status: $initStatus"
                    )
                )
                return null
            }
        }
        val adUnit = CoreManager.getInstance().getAdUnit(positionId)
        if (adUnit == null) {
            LogUtil.e("AdLoadController.loadAd fail: no adUnit for positionId $positionId")
            listener.onAdLoadFailed(
                LDErrorImpl(
                    10003, "no adUnit for positionId $positionId"
                )
            )
            return null
        }

        // The unit's adType string must map to the requested format, so a unit that exists but is
        // set up for another format is still rejected with 10004.
        if (LDAdFormat.formatFromString(adUnit.adType) != adFormat) {
            LogUtil.d(
                "AdLoadController.loadAd fail: AdFormat ${adFormat.label} is not match adType ${adUnit.adType} "
            )
            listener.onAdLoadFailed(
                LDErrorImpl(
                    10004,
                    "AdFormat ${adFormat.label} is not match adType ${adUnit.adType} "
                )
            )
            return null
        }

        val bidders = adUnit.bidders
        if (bidders.isNullOrEmpty()) {
            LogUtil.e("AdLoadController.loadAd fail: bidders empty for positionId $positionId")
            listener.onAdLoadFailed(
                LDErrorImpl(
                    10005, "bidders empty for positionId $positionId"
                )
            )
            return null
        }
        LogUtil.d("AdLoadController.loaded: bidders: $bidders")
        // Keep only enabled bidders that have an adapter available
        val newBidders = mutableListOf<AdBidder>()
        // A bidder is kept only if it is non-null, its status is exactly true and an adapter
        // resolves for its tag. For example, [A(true, adapter), B(false), null, C(true, no
        // adapter)] becomes [A]. The filtered list may end up empty even when the raw list was
        // not, and it is still passed on.
        for (bidder in bidders) {
            if (bidder?.status != true) {
                continue
            }
            if (null == MediationProvider.getInstance().getAdapterForBidder(bidder)) {
                continue
            }
            newBidders.add(bidder)
        }
        LogUtil.d("AdLoadController.loaded: newBidders: $newBidders")
        adUnit.strategy
        val candidates = BidderCandidates(newBidders)
        return MediationAdLoader(
            context, candidates, positionId, adFormat, adUnit, adSize, extras, listener
        ).loadAd()
    }
}
