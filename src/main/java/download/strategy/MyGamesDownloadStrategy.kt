/*
 * Drives a DownloadView for the my games screen, showing progress in the compact
 * downloadProgressView with tvCancel2, while flDownloading and tvCancel stay hidden. When
 * installation is due it restyles the button as a white play control with black open text, then
 * resets the download status through the view.
 */
package download.strategy

import androidx.core.view.isVisible
import com.ld.common.R
import com.ld.common.download.view.DownloadView
import app.download.DownloadState
import app.download.Progress
import download2.GameDownloadInfo

/**
 * 我的游戏页面下载策略
 */
class MyGamesDownloadStrategy : DownloadStrategy {
    
    override fun updateProgress(view: DownloadView, state: DownloadState, progress: Progress) {
        view.binding.apply {
            flDownloading.isVisible = false
            downloadProgressView.isVisible = true
            // The bar value and both text parts come from state.progress, the same source the
            // detail strategy reads.
            downloadProgressView.setProgressAndText(state.progress.percent.toInt(), state.progress.formatPercent(), " of ${state.progress.formatTotalSize()}")
            tvCancel.isVisible = false
            tvCancel2.isVisible = true
        }
    }
    
    override fun showInstallPrompt(view: DownloadView, data: GameDownloadInfo) {
        view.binding.apply {
            progressBar.progressDrawable = view.context.getDrawable(R.drawable.shape_white_progressbar_download)
            downloadProgressView.isVisible = false
            flDownloading.isVisible = false
            mtvDownload.helper.setBackgroundColorNormal(view.context.getColor(R.color.color_white))
            ivInstall.setImageResource(R.drawable.btn_icon_play)
            tvStatus.text = view.context.getString(R.string.download_open)
            tvStatus.setTextColor(view.context.getColor(R.color.color_text_black_2))
        }
        // Runs last, so the status reset is applied after the button has been restyled.
        resetStatus(view)
    }
    
    override fun startDownload(view: DownloadView, data: GameDownloadInfo, screen: String?) {
        view.startDownload(data, screen)
    }
    
    override fun showOpenState(view: DownloadView) {
        view.updateOpenStatus()
    }
    
    override fun resetStatus(view: DownloadView) {
        view.updateDownloadStatus(false)
    }
}
