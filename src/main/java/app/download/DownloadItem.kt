/*
 * Adds normal-task state to DownloadTask2: a DownloadState2 snapshot from getState, or a StateFlow
 * from observeState.
 */
package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * A normal (non-APK) download task (NormalDownloadTask).
 */
interface DownloadItem : DownloadTask2 {
    fun observeState(debounceInterval: Long = 0L, scope: CoroutineScope? = null): StateFlow<DownloadState2>
    fun getState(): DownloadState2
}
