/*
 * Drives a DownloadView for the game detail screen, showing progress in the flDownloading frame
 * with a progress bar and a styled text line while the compact downloadProgressView and tvCancel2
 * stay hidden. DownloadView calls these methods as the download state changes; starting, opening
 * and resetting mostly delegate back to the view's own update methods. For Google channel builds
 * whose ad action is GooglePlay or PageDetail, the install prompt swaps in a dedicated icon and
 * label.
 */
package download.strategy

import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.ld.common.R
import com.ld.common.appcenter.bean.AdsInfo
import com.ld.common.download.view.DownloadView
import com.ld.common.utils.ChannelHelper
import download2.GameDownloadInfo
import app.download.DownloadState
import app.download.Progress

/**
 * 游戏详情页下载策略
 */
class GameDetailDownloadStrategy : DownloadStrategy {
    
    override fun updateProgress(view: DownloadView, state: DownloadState, progress: Progress) {
        view.binding.apply {
            flDownloading.isVisible = true
            downloadProgressView.isVisible = false
            // If percent carries a fraction, toInt drops it, so 42.9 puts the bar at 42.
            progressBar.progress = state.progress.percent.toInt()
            val percentage = state.progress.formatPercent()
            // Produces the formatted percent followed by " of " and the total size;
            // setFontSize(14, true) sets 14sp on the most recently appended segment.
            SpanUtils.with(tvProgressText)
                .append(percentage)
                .append(" of ${state.progress.formatTotalSize()}")
                .setFontSize(14, true)
                .create()
            tvCancel.isVisible = true
            tvCancel2.isVisible = false
        }
    }
    
    override fun showInstallPrompt(view: DownloadView, data: GameDownloadInfo) {
        val context = view.context
        // Only the icon and label depend on the ad type; the downloading frame is hidden in either
        // case.
        if (isGooglePlayAd(data)) {
            view.binding.ivInstall.setImageResource(R.drawable.ic_google_install)
            view.binding.tvStatus.text = context.getString(R.string.game_google_install)
        }
        view.binding.flDownloading.isVisible = false
    }
    
    override fun startDownload(view: DownloadView, data: GameDownloadInfo, screen: String?) {
        view.startDownload(data, screen)
    }
    
    override fun showOpenState(view: DownloadView) {
        view.updateOpenStatus()
        view.binding.mtvDownload.helper.setBackgroundColorNormal(view.context.getColor(R.color.color_brand_yellow))
    }
    
    override fun resetStatus(view: DownloadView) {
        view.updateDownloadStatus(false)
    }
    
    /**
     * 判断是否为Google Play或详情页类型的广告
     */
    fun isGooglePlayAd(data: GameDownloadInfo): Boolean {
        // Outside the Google channel the answer is false whatever the ad says, and a null
        // adsInfoValue also gives false through the null-safe lookup.
        if (!ChannelHelper.isGoogleChannel()) {
            return false
        }
        val adActionType = data.adsInfoValue?.adActionType
        return adActionType == AdsInfo.AdActionType.GooglePlay ||
               adActionType == AdsInfo.AdActionType.PageDetail
    }
}
