/*
 * Creates DownloadState2 values and rebuilds an existing state with fresh progress while keeping
 * its subtype.
 */
package app.download

object DownloadStateFactory {

    fun createNone(): DownloadState2.None {
        return DownloadState2.None()
    }
    /**
     * Waiting may start with an empty Progress, while Downloading, Stopped, Succeed and Failed
     * require one from the caller.
     */
    fun createWaiting(progress: Progress = Progress()): DownloadState2.Waiting {
        return DownloadState2.Waiting(progress)
    }
    fun createDownloading(progress: Progress): DownloadState2.Downloading {
        return DownloadState2.Downloading(progress)
    }
    fun createStopped(progress: Progress): DownloadState2.Stopped {
        return DownloadState2.Stopped(progress)
    }
    fun createSucceed(progress: Progress): DownloadState2.Succeed {
        return DownloadState2.Succeed(progress)
    }

    fun createFailed(progress: Progress, e: Exception? = null): DownloadState2.Failed {
        return DownloadState2.Failed(progress, e)
    }

    /**
     * Initializing takes no progress and always starts from a default Progress.
     */
    fun createInitializing(): DownloadState2.Initializing {
        return DownloadState2.Initializing()
    }

    /**
     * Returns a new state of the same subtype holding newProgress, and Failed keeps its
     * errorCause. None and Initializing ignore newProgress and come back with a default Progress,
     * so withProgress(None(), Progress(50, 100)) still yields zero sizes.
     */
    fun withProgress(currentState: DownloadState2, newProgress: Progress): DownloadState2 {
        return when (currentState) {
            is DownloadState2.Downloading -> DownloadState2.Downloading(
                progress = newProgress
            )
            is DownloadState2.Stopped -> DownloadState2.Stopped(
                progress = newProgress
            )
            is DownloadState2.Failed -> DownloadState2.Failed(
                progress = newProgress,
                errorCause = currentState.errorCause
            )
            is DownloadState2.Initializing -> DownloadState2.Initializing()

            is DownloadState2.None -> DownloadState2.None()

            is DownloadState2.Succeed -> DownloadState2.Succeed(
                progress = newProgress
            )
            is DownloadState2.Waiting -> DownloadState2.Waiting(progress = newProgress)

        }

    }


}
