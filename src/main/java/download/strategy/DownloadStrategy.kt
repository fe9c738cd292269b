package download.strategy

import app.download.DownloadState
import app.download.Progress
import com.ld.common.download.view.DownloadView
import download2.GameDownloadInfo

/**
 * 下载按钮在各页面的表现策略：DownloadView 按页面（StrategyFactory）取一个，交给它画进度、安装与打开状态
 */
interface DownloadStrategy {

    fun updateProgress(view: DownloadView, state: DownloadState, progress: Progress)

    /** The button's look before a download, when the view is bound. */
    fun showInstallPrompt(view: DownloadView, data: GameDownloadInfo)

    /** The install button was tapped; screen is the placement the tap came from. */
    fun startDownload(view: DownloadView, data: GameDownloadInfo, screen: String?)

    fun showOpenState(view: DownloadView)

    fun resetStatus(view: DownloadView)
}
