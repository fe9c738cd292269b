package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * An APK download task (ApkDownloadTask), as DownloadManager creates and finds it.
 */
interface DownloadTask : DownloadTask2 {
    suspend fun updateInfo(
        url: String?,
        versionName: String?,
        name: String?,
        avatar: String?,
        extra1: String?,
        extra2: String?
    ): DownloadState

    fun observeState(timeout: Long = 0L, scope: CoroutineScope? = null): StateFlow<DownloadState>
    fun getState(): DownloadState
    fun isSucceed(): Boolean
    fun isInstalled(): Boolean
    fun onInstallComplete()
    fun checkState()
    fun getName(): String?
    fun getPackageName(): String
    fun getUrl(): String
    fun getVersionName(): String?
    fun getAvatar(): String?

    /** Hands the downloaded APK to the installer. */
    fun install()

    /** Launches the installed app. */
    fun openApk()
}
