package app.download

/**
 * State of an APK task. The APK task names its states by role: Downloading2 is its "none" state,
 * Finished its "waiting" (queued) state, Waiting its "succeed" (downloaded) state, Installed2 its
 * "stopped" state, Installed "open" and Removed "update available".
 */
sealed class DownloadState : StateModel {
    abstract val packageName: String
    abstract val progress: Progress

    data class None(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Initializing(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Waiting(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Downloading(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Downloading2(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Stopped(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Finished(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Installed(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Installed2(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Removed(override val packageName: String, override val progress: Progress = Progress()) : DownloadState()
    data class Failed(
        override val packageName: String,
        override val progress: Progress = Progress(),
        val failure: Exception? = null
    ) : DownloadState()
}
