/*
 * Builds DownloadState values that tie a package name to a Progress snapshot, and copies an
 * existing state with new progress. The create functions only forward their arguments to
 * constructors. withProgress keeps the subtype and package name of the state it receives and
 * replaces just the progress.
 */
package app.download

object StateFactory {
    /**
     * Initializing, Stopped, Finished, Installed and Waiting default to an empty Progress, whereas
     * None, Removed, Downloading and Failed need one passed in.
     */
    fun createInitializing(packageName: String, progress: Progress = Progress()): DownloadState.Initializing {
        return DownloadState.Initializing(packageName, progress)
    }
    fun createDownloading(packageName: String, progress: Progress): DownloadState.Downloading {
        return DownloadState.Downloading(packageName, progress)
    }
    fun createStopped(packageName: String, progress: Progress = Progress()): DownloadState.Stopped {
        return DownloadState.Stopped(packageName, progress)
    }
    fun createFinished(packageName: String, progress: Progress = Progress()): DownloadState.Finished {
        return DownloadState.Finished(packageName, progress)
    }
    fun createInstalled(packageName: String, progress: Progress = Progress()): DownloadState.Installed {
        return DownloadState.Installed(packageName, progress)
    }
    fun createNone(packageName: String, progress: Progress): DownloadState.None {
        return DownloadState.None(packageName, progress)
    }
    fun createRemoved(packageName: String, progress: Progress): DownloadState.Removed {
        return DownloadState.Removed(packageName, progress)
    }
    fun createWaiting(packageName: String, progress: Progress = Progress()): DownloadState.Waiting {
        return DownloadState.Waiting(packageName, progress)
    }

    fun createFailed(
        packageName: String,
        progress: Progress,
        e: Exception? = null
    ): DownloadState.Failed
    {
        // The exception is passed positionally, so it lands in the constructor's third parameter,
        // which withProgress reads back as failure.
        return DownloadState.Failed(packageName, progress, e)
    }

    /**
     * Unlike the other factory's None and Initializing cases, every branch here carries
     * newProgress into the copy. For example, a Stopped state given Progress(40, 100) comes back
     * as Stopped with the same package name and 40 of 100 bytes.
     */
    fun withProgress(currentState: DownloadState, newProgress: Progress): DownloadState {
        // This when has no else branch, so adding a DownloadState subtype makes it fail to compile
        // until a matching branch is added here. Failed is the only branch that copies an extra
        // field.
        return when (currentState) {
            is DownloadState.Downloading -> DownloadState.Downloading(
                packageName = currentState.packageName,
                progress = newProgress
            )
            is DownloadState.Stopped -> DownloadState.Stopped(
                packageName = currentState.packageName,
                progress = newProgress
            )
            is DownloadState.Failed -> DownloadState.Failed(
                packageName = currentState.packageName,
                progress = newProgress,
                failure = currentState.failure
            )
            is DownloadState.Initializing -> DownloadState.Initializing(
                packageName = currentState.packageName,
                progress = newProgress
            )
            is DownloadState.Finished -> DownloadState.Finished(
                packageName = currentState.packageName,
                progress = newProgress
            )

            is DownloadState.Waiting -> DownloadState.Waiting(
                packageName = currentState.packageName,
                progress = newProgress
            )
            is DownloadState.Installed -> DownloadState.Installed(
                packageName = currentState.packageName,
                progress = newProgress
            )
            is DownloadState.Removed -> DownloadState.Removed(
                packageName = currentState.packageName,
                progress = newProgress
            )
            is DownloadState.None -> DownloadState.None(
                packageName = currentState.packageName,
                progress = newProgress
            )
            is DownloadState.Downloading2 -> DownloadState.Downloading2(currentState.packageName, newProgress)
            is DownloadState.Installed2 -> DownloadState.Installed2(currentState.packageName, newProgress)
        }
    }
}
