/*
 * Rebuilds a live download state from a stored DownloadModel row by branching on its integer
 * status code. Both functions first wrap the row's byte counts and chunked flag in a Progress.
 * toState asks the ApkDownloadTask.TaskStateHolder for the matching transition, while
 * toSwitchState builds a state on the app.download2 TaskStateHolder and returns the result of
 * passing it to updateState.
 */
package app.download.state

import app.download.DownloadState
import app.download.DownloadState2
import app.download.Progress
import app.download2.TaskStateHolder
import com.ld.ldownload.core.ApkDownloadTask
import com.ld.ldownload.database.DownloadModel

fun DownloadModel.toState(stateHolder: ApkDownloadTask.TaskStateHolder): DownloadState {
    val progress = Progress(
        downloadSize = downloadedBytes,
        totalSize = totalBytes,
        chunked = isChunked,
    )
    return when (status) {
        1 -> {
            stateHolder.toWaiting(progress)
        }

        // Codes 2 and 3 both restore as stopped, so the two cannot be told apart after this step.
        2 -> {
            stateHolder.toStopped(progress)
        }

        3 -> {
            stateHolder.toStopped(progress)
        }

        4 -> {
            stateHolder.toFailed(progress)
        }

        5 -> {
            stateHolder.toSucceed(progress)
        }

        6 -> {
            stateHolder.toOpen()
        }

        7 -> {
            stateHolder.toPaused()
        }

        else -> {
            // Any other code, such as 0, falls back to toNone, which is given no progress.
            stateHolder.toNone()
        }
    }
}

fun DownloadModel.toSwitchState(stateHolder: TaskStateHolder): DownloadState2 {
    val progress = Progress(
        downloadSize = downloadedBytes,
        totalSize = totalBytes,
        chunked = isChunked,
    )
    // Here 1 builds a start state and 3 a waiting state, unlike toState above, which reads 1 as
    // waiting and 3 as stopped.
    return when (status) {
        1 -> {
            stateHolder.updateState(stateHolder.buildStartState(progress))
        }

        2 -> {
            stateHolder.updateState(stateHolder.buildRunningState(progress))
        }

        3 -> {
            stateHolder.updateState(stateHolder.buildWaitingState(progress))
        }

        4 -> {
            stateHolder.updateState(stateHolder.buildErrorState(progress))
        }

        5 -> {
            stateHolder.updateState(stateHolder.buildCompletedState(progress))
        }

        else -> {
            stateHolder.updateState(stateHolder.buildInitialState())
        }
    }
}
