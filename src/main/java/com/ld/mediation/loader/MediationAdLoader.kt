/*
 * Tries ad-network bidders one at a time for a single placement until one of them starts loading.
 * loadAd takes the next bidder from bidderSource, looks up its adapter through MediationProvider,
 * finds an alive Activity and hands everything to a MediationAdHolder, passing itself as the
 * failure listener. When that load fails, onMediateFailed calls loadAd again, so each failure
 * moves the bidder sequence one step forward. dispose stops any further attempts.
 */
package com.ld.mediation.loader

import android.app.Activity
import android.content.Context
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDAdSetting
import com.ld.mediation.LDAdSize
import com.ld.mediation.LDError
import com.ld.mediation.LDErrorImpl
import com.ld.mediation.bean.AdUnit
import com.ld.mediation.core.CoreManager
import com.ld.mediation.core.bidding.BidderCandidates
import com.ld.mediation.loader.LoaderCallback
import com.ld.mediation.provider.MediationProvider
import com.ld.mediation.util.LogUtil
import com.ld.smile.util.AppLifecycleImpl
import com.ld.smile.util.LDUtil
import java.util.concurrent.atomic.AtomicBoolean

//该类主要做请求到聚合adapter的转化，分发事件的处理等
internal class MediationAdLoader(
    private val context: Context,
    private val bidderSource: BidderCandidates,
    private val positionId: String,
    private val adFormat: LDAdFormat,
    private val adUnit: AdUnit,
    private val adSize: LDAdSize?,
    private val extras: Map<String, Any>,
    private val callback: LoaderCallback
) : LoaderCallbackBase, ListenerBase {

    /**
     * Set once by dispose and read at the start of every loadAd. It is atomic so that a dispose
     * made on another thread is seen by the next retry.
     */
    private val disposed = AtomicBoolean(false)

    /**
     * Returns this loader when a holder was started, and null when nothing was loaded. The
     * no-bidder and dead-activity null paths also report onMediateFailed to callback, but the
     * disposed path reports nothing.
     */
    override fun loadAd(): AdLoadTask? {
        LogUtil.e("=========== call MeditationAdLoader loadAd")
        if (disposed.get()) {
            LogUtil.e("Ad has call destroy method, MeditationAdLoader will not load ad any more")
            return null
        }
        // Each call uses up one candidate, so repeated calls walk through the list. Null means the
        // candidates have run out, which ends mediation with error 10000.
        val bidder = bidderSource.nextBidder()
        if (bidder == null) {
            LogUtil.e("MeditationAdLoader.loadAd fail: no fill in all bidder,positionId = $positionId, adType = ${adFormat.label}")
            val errorMsg = "no fill in all bidder，positionId=${positionId}, adType=${adFormat.label}"
            callback.onMediateFailed(LDErrorImpl(10000, errorMsg))
            return null
        }
        LogUtil.d("MeditationAdLoader.loadAd getMediationAdLoaderByBidder: $bidder")
        val adapter = MediationProvider.instance.getAdapterForBidder(bidder)
        // A bidder whose SDK has no adapter is skipped by recursing into loadAd, and callback is
        // not told. For example, with bidder A (no adapter) followed by B, a single call ends up
        // loading B.
        if (adapter == null) {
            LogUtil.e("MeditationAdLoader.loadAd fail: mediation sdk ${bidder.tag} is no implement")
            val errorMsg = "mediation sdk ${bidder.tag} is no implement"
            val errLoader = LDErrorImpl(10006, errorMsg)
            LogUtil.e("MeditationAdLoader-> onMediateFailed: $errLoader")
            // move on to the next bidder
            return this.loadAd()
        }

        // Uses default builder settings when the core has none.
        val adSetting = CoreManager.instance.getAdSetting() ?: LDAdSetting.Builder().build()
        // Prefers the current top Activity. The constructor context is used only when no top
        // Activity is known and context is itself an Activity.
        var activity = LDUtil.getTopActivity()
        if (activity == null && context is Activity) {
            activity = context
        }
        // A dead or missing activity fails the whole mediation with 10011 instead of moving on,
        // because the next bidder would resolve the same activity.
        if (!AppLifecycleImpl.isActivityAlive(activity)) {
            LogUtil.e("MeditationAdLoader.loadAd fail: activity is null")
            callback.onMediateFailed(LDErrorImpl(10011, "activity is null"))
            return null
        }

        val adLoader = MediationAdHolder(
            adapter,
            adSetting,
            adUnit,
            bidder,
            adFormat,
            adSize,
            extras,
            this,
            callback
        )
        adLoader.load(activity)
        return this
    }

    /**
     * Called once per failed bidder load and retries with the next candidate. The chain therefore
     * ends only on success, when bidders run out, on a dead activity, or after dispose.
     */
    override fun onMediateFailed(error: LDError?) {
        LogUtil.e("MeditationAdLoader-> onMediateFailed: $error")
        loadAd()
    }

    /**
     * Only blocks future loadAd calls. A holder that is already loading is not touched here.
     */
    override fun dispose() {
        LogUtil.e("MeditationAdLoader-> dispose")
        disposed.set(true)
    }
}
