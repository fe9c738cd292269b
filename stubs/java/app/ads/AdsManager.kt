/*
 * Stand-in for the web pages' task-video ad service (app.ads.AdsManager: init, showAd with its transaction id and
 * points, destroyAd), which is not in the tree; ad networks are not rebuilt here. Nothing loads, and every show
 * reports at once that no ad was shown: status 0, no transaction, no points.
 */
package app.ads

import androidx.fragment.app.FragmentActivity

object AdsManager {
    const val STATUS_NO_AD = 0

    fun init(activity: FragmentActivity) {}

    fun showAd(deviceId: String, activity: FragmentActivity, onResult: (status: Int, tranId: String?, points: String?) -> Unit) {
        onResult(STATUS_NO_AD, null, null)
    }

    fun destroyAd() {}
}
