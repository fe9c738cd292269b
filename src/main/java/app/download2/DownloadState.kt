@file:JvmName("DownloadStateKt")

package app.download2

import app.download.DownloadState

/**
 * 下载状态工具类，提供状态判断的扩展方法。
 */

/**
 * Null input returns false here and in every check below, since instanceof rejects null. Every
 * state in this set is also in isRunning.
 */
fun DownloadState?.isFinished(): Boolean {
    return this is DownloadState.Downloading2 || this is DownloadState.Failed || this is DownloadState.Installed2 || this is DownloadState.Removed || this is DownloadState.Installed
}
/**
 * This is a superset of isFinished that also includes Finished and Waiting.
 */
fun DownloadState?.isRunning(): Boolean {
    return this is DownloadState.Downloading2 || this is DownloadState.Finished || this is DownloadState.Installed2 || this is DownloadState.Failed || this is DownloadState.Waiting || this is DownloadState.Installed || this is DownloadState.Removed
}

/**
 * Only Downloading2 counts as waiting.
 */
fun DownloadState?.isWaiting(): Boolean {
    return this is DownloadState.Downloading2
}

/**
 * Finished is absent from isFinished but counts here as paused.
 */
fun DownloadState?.isPaused(): Boolean {
    return this is DownloadState.Finished || this is DownloadState.Downloading
}
