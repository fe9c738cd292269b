/*
 * Shows a loading toast, then plays the activity's reward ad. It then starts the game download in
 * the unlock dialog, if one exists, and through DownloadManager.
 */
package com.ld.playgame

import com.ld.common.ad.AdManager
import com.ld.common.file.DownloadManager
import com.ld.playgame.api.GameDetails

internal class UnlockArcadeAction(
    private val activity: GameDetailsActivity,
    private val gameDetails: GameDetails
) : () -> Unit {
    override fun invoke() {
        activity.showToast(activity.getString(com.ld.common.R.string.welfare_ads_loading))
        // If no reward ad is loaded, only the toast appears and no download starts.
        val rewardAd = activity.rewardAd ?: return
        AdManager.showRewardAd(activity, 5L, rewardAd)
        activity.unlockDialog?.startDownload(
            gameDetails.downloadUrl,
            gameDetails.icon,
            gameDetails.gameName
        )
        DownloadManager.startDownload(
            activity,
            gameDetails.downloadUrl,
            gameDetails.icon,
            gameDetails.gameName
        )
    }
}
